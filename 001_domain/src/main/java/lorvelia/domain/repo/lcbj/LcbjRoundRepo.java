/*
 * Spring Data repository of LcbjRound documents, with a derived single-round lookup by id.
 */
package lorvelia.domain.repo.lcbj;

import lorvelia.domain.model.lcbj.LcbjRound;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface LcbjRoundRepo extends MongoRepository<LcbjRound, String> {
    LcbjRound findOneById(String roundId);
}
