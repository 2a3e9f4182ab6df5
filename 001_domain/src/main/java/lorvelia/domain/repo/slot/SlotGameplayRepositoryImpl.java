/*
 * Stores slot gameplay in MongoDB with a version guard. save converts the gameplay to a document
 * on the calling thread, then hands a conditional upsert to AsyncService, and the outcome of that
 * write is only logged. The upsert touches a document only when its stored version is lower or
 * absent, so an older or equal version never overwrites a newer one. Reads are direct findOne
 * queries on the calling thread.
 */
package lorvelia.domain.repo.slot;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.DuplicateKeyException;
import com.mongodb.WriteResult;

import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.repo.AsyncService;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class SlotGameplayRepositoryImpl implements SlotGameplayRepository {
    private static final Logger LOG = LoggerFactory.getLogger(
        SlotGameplayRepositoryImpl.class);
    /**
     * Field compared against the incoming version in the upsert filter.
     */
    private static final String FIELD_VERSION = "version";

    private MongoTemplate mongoTemplate;
    private AsyncService async;

    public SlotGameplayRepositoryImpl(MongoTemplate mongoTemplate,
        AsyncService async) {
        this.mongoTemplate = mongoTemplate;
        this.async = async;
    }

    @Override
    public SlotGameplay findByGameIdAndPartnerCodeAndPlayerId(String gameCode,
        String partnerCode, String playerId) {
        Query query = new Query();
        // All three fields must match exactly; if none does, findOne returns null.
        Criteria criteriaDefinition = Criteria.where("gameCode").is(gameCode).and("partnerCode")
            .is(partnerCode).and("playerId").is(playerId);
        query.addCriteria(criteriaDefinition);

        return mongoTemplate.findOne(query, SlotGameplay.class);
    }

    @Override
    public void save(SlotGameplay gameplay) {
        DBObject dbDoc = new BasicDBObject();
        mongoTemplate.getConverter().write(gameplay, dbDoc);
        // gameplayId and version are read now on the calling thread and passed with the converted
        // document to the private save.
        async.run(() -> save(dbDoc, gameplay.getGameplayId(),
            gameplay.getVersion(), gameplay));
    }

    @Deprecated
    @Override
    public void updateSessionData(SlotGameplay gameplay) {
        // No version check here, unlike save; only these six fields are set on the document with
        // this id.
        Query query = new Query(Criteria.where("_id").is(gameplay.getGameplayId()));

        Update updateAttrs = new Update().set("sessionId", gameplay.getSessionId())
            .set("balance", gameplay.getBalance())
            .set("channel", gameplay.getChannel())
            .set("rtp", gameplay.getRtp())
            .set("currency", gameplay.getCurrency())
            .set("betDenoms", gameplay.getBetDenoms());

        async.run(() -> mongoTemplate.updateFirst(query, updateAttrs,
            SlotGameplay.class));

    }

    private void save(DBObject dbDoc, ObjectId gamePlayId, long version,
        SlotGameplay gameplayRef) {
        try {
            // Worked cases: stored version 5 with new version 6 matches and is updated; no
            // document at all means the upsert inserts one; stored version 6 with new version 6
            // matches nothing, so the upsert tries to insert a second document with the same _id
            // and fails with a duplicate key.
            WriteResult wr = mongoTemplate.upsert(
                new Query(Criteria.where("_id").is(gamePlayId)
                    .orOperator(
                        Criteria.where(FIELD_VERSION).lt(version),
                        Criteria.where(FIELD_VERSION).exists(false)
                    )
                ),
                Update.fromDBObject(dbDoc),
                SlotGameplay.class);

            LOG.debug("{}", wr);

        } catch (DuplicateKeyException | org.springframework.dao.DuplicateKeyException e) {
            // the stored document already has the same or a newer version
            LOG.warn(
                "Failed to update slotgameplay: gamePlayId={}, newVersion={}, "
                    + "sessionId={}, lastRoundId={}, roundCount={}, balance={}, "
                    + "version={}",
                gamePlayId, version, gameplayRef.getSessionId(),
                gameplayRef.getLastRoundId(),
                gameplayRef.getRoundCount(),
                gameplayRef.getBalance(), gameplayRef.getVersion());
        } catch (Exception ex) {
            // Any other failure is logged with its stack trace and swallowed, since nothing waits
            // on this task.
            LOG.error("{} version:{} to mongo fail", gamePlayId, version, ex);
        }
    }
}
