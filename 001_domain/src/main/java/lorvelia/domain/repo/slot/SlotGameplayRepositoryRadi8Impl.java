/*
 * Slot gameplay repository that matches the partner code against a case-insensitive pattern and
 * writes synchronously with plain saves.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.util.StringUtil;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class SlotGameplayRepositoryRadi8Impl implements SlotGameplayRepository {

    private MongoTemplate mongoTemplate;

    public SlotGameplayRepositoryRadi8Impl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public SlotGameplay findByGameIdAndPartnerCodeAndPlayerId(String gameCode, String partnerCode, String playerId) {
        Query query = new Query();
        // The pattern comes from StringUtil.buildRadi8Pattern, and option "i" makes the regex
        // ignore case; game code and player id still match exactly.
        Criteria criteriaDefinition = Criteria.where("gameCode").is(gameCode)
                .and("partnerCode").regex(StringUtil.buildRadi8Pattern(partnerCode), "i")
                .and("playerId").is(playerId);
        query.addCriteria(criteriaDefinition);

        return mongoTemplate.findOne(query, SlotGameplay.class);
    }

    @Override
    public void save(SlotGameplay gameplay) {
        // A plain save writes the whole document with no version check, on the calling thread.
        mongoTemplate.save(gameplay);
    }

    @Override
    public void updateSessionData(SlotGameplay gameplay) {
        // Session updates also write the full document.
        save(gameplay);
    }
}
