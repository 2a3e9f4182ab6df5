/*
 * Spring Data repository of LcbjGameplay documents keyed by string id, with one lookup derived
 * from partner code and player id.
 */
package lorvelia.domain.repo.lcbj;

import lorvelia.domain.model.lcbj.LcbjGameplay;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface LcbjGamePlayRepo extends MongoRepository<LcbjGameplay, String> {
    LcbjGameplay findOneByPartnerCodeAndPlayerId(String partnerCode, String playerId);
}
