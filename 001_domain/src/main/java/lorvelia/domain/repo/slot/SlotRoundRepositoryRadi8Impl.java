/*
 * A slot round repository whose latest-round lookup matches the partner code against a pattern
 * from StringUtil.buildRadi8Pattern instead of by equality; storage and the lookup by round id are
 * inherited unchanged.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.repo.AsyncService;
import lorvelia.domain.util.StringUtil;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.retry.support.RetryTemplate;

public class SlotRoundRepositoryRadi8Impl extends SlotRoundRepositoryImpl {
    public SlotRoundRepositoryRadi8Impl(MongoTemplate mongoTemplate, RetryTemplate retryTemplate, AsyncService async) {
        super(mongoTemplate, retryTemplate, async);
    }

    @Override
    public SlotRound findLatestRound(String partnerCode, String playerId, String gameCode) {
        // The "i" option makes the partner pattern case-insensitive, while game and player still
        // need exact matches and the newest start wins.
        Query query = Query.query(Criteria.where("gameCode").is(gameCode).andOperator(
                Criteria.where("partnerCode").regex(StringUtil.buildRadi8Pattern(partnerCode), "i"),
                Criteria.where("playerId").is(playerId))
        ).with(new Sort(Sort.Direction.DESC, "start")).limit(1);
        return mongoTemplate.findOne(query, SlotRound.class);
    }
}
