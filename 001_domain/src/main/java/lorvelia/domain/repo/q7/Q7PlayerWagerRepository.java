/*
 * Spring Data repository of Q7PlayerWager documents with one derived single-wager lookup.
 */
package lorvelia.domain.repo.q7;

import java.time.LocalDateTime;

import lorvelia.domain.model.quiz7.Q7PlayerWager;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface Q7PlayerWagerRepository extends MongoRepository<Q7PlayerWager, String> {
    /**
     * Arguments bind in order: equality on the first three, totalBet and dateConfirmed strictly
     * greater, status equal.
     */
    Q7PlayerWager findOneByGameCodeAndPartnerCodeAndPlayerIdAndTotalBetGreaterThanAndDateConfirmedAfterAndStatus(
        String q7GameCode,
        String partnerCode,
        String playerId,
        long zero,
        LocalDateTime yesterdaysNoon,
        String summaryStatus);
}
