/*
 * Stores and reads slot rounds in MongoDB. save turns the round into a document on the calling
 * thread and hands the write to the async service, which runs an upsert keyed on the round id and
 * guarded by version. If that upsert collides on the key, only complete rounds are written again
 * through the retry template; other failures end in a log line. findByRoundId and findLatestRound
 * are plain queries; the latter takes the round with the latest start time for an exact partner,
 * player and game match.
 */
package lorvelia.domain.repo.slot;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.DuplicateKeyException;
import com.mongodb.WriteResult;

import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.repo.AsyncService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.retry.RetryContext;
import org.springframework.retry.support.RetryTemplate;

public class SlotRoundRepositoryImpl implements SlotRoundRepository {

    private static final Logger LOG = LoggerFactory.getLogger(SlotRoundRepositoryImpl.class);
    private static final String FIELD_VERSION = "version";
    private final AsyncService async;
    protected final MongoTemplate mongoTemplate;
    private final RetryTemplate retryTemplate;

    public SlotRoundRepositoryImpl(MongoTemplate mongoTemplate, RetryTemplate retryTemplate, AsyncService async) {
        this.mongoTemplate = mongoTemplate;
        this.retryTemplate = retryTemplate;
        this.async = async;
    }

    @Override
    public SlotRound findByRoundId(String roundId) {

        Query query = new Query();
        Criteria criteriaDefinition = Criteria.where("roundId").is(roundId);
        query.addCriteria(criteriaDefinition);
        return mongoTemplate.findOne(query, SlotRound.class);
    }

    @Override
    public void save(SlotRound round) {
        DBObject dbDoc = new BasicDBObject();
        // Conversion happens on the calling thread, but the id, version and completion flag are
        // read from the round only when the async task runs, since those calls sit inside the
        // lambda.
        mongoTemplate.getConverter().write(round, dbDoc);

        async.run(() -> save(dbDoc, round.getRoundId(), round.getVersion().longValue(), round.isComplete()));
    }


    private void save(DBObject dbDoc, final String roundId, final long version, final boolean complete) {
        try {
            mongoUpsert(dbDoc, roundId, version);

        } catch (DuplicateKeyException | org.springframework.dao.DuplicateKeyException e) {
            // A duplicate key means the filter matched nothing because a stored round with this
            // _id has an equal or higher version, so the upsert fell back to an insert; incomplete
            // rounds stop here without a log line.
            if (!complete) { //only retry on final state
                return;
            }

            try {
                retryTemplate.execute((RetryContext r) -> {
                    LOG.debug("{} version:{} retry count {}", roundId, version, r.getRetryCount());
                    mongoUpsert(dbDoc, roundId, version);
                    return null;
                });
            } catch (Exception ex) {
                // The error is logged only when the document's version field equals the boxed long
                // version; Long.equals is false for a value of any other type.
                if (dbDoc.get(FIELD_VERSION).equals(version)) {
                    LOG.error("{} version:{} retry fail", roundId, version, ex);
                }
            }
        } catch (Exception ex) {
            LOG.error("{} to mongo fail {}", roundId, ex);
        }
    }

    private void mongoUpsert(DBObject dbDoc, String roundId, long version) {
        // Matches the _id only when the stored version is lower than the new one or missing, then
        // sets the document's fields. With no match the upsert inserts, so an existing round with
        // an equal or newer version causes a duplicate key instead of being overwritten. Example:
        // stored 5, writing 4 or 5 collides, writing 6 updates.
        WriteResult wr = mongoTemplate.upsert(
                new Query(
                        Criteria.where("_id").is(roundId)
                                .orOperator(
                                        Criteria.where(FIELD_VERSION).lt(version),
                                        Criteria.where(FIELD_VERSION).exists(false))), Update.fromDBObject(dbDoc), SlotRound.class);
        LOG.debug("{}", wr);
    }

    @Override
    public SlotRound findLatestRound(String partnerCode, String playerId, String gameCode) {
        // All three filters are exact matches; sorting by start descending with limit 1 returns
        // the newest round, or null if none match.
        Query query = Query.query(Criteria.where("gameCode").is(gameCode).andOperator(
                Criteria.where("partnerCode").is(partnerCode),
                Criteria.where("playerId").is(playerId)))
                .with(new Sort(Sort.Direction.DESC, "start")).limit(1);
        return mongoTemplate.findOne(query, SlotRound.class);
    }
}
