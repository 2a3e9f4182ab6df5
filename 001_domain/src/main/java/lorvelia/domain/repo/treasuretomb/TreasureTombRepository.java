/*
 * Reads and writes Treasure Tomb rounds, gameplay state and transactions in MongoDB. Both round
 * kinds share the TREASURETOMBROUND collection, so the round lookups fetch a raw document and
 * choose ChestRound or ForgeRound from its _class value before converting it. Transactions are
 * saved and waited for, then updated in place with a balance and success flag by updateTx.
 * Gameplay is found by the player and partner held in its config.
 */
package lorvelia.domain.repo.treasuretomb;

import com.mongodb.BasicDBObjectBuilder;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.concurrent.CompletableFuture;

import lorvelia.domain.exception.InvalidRoundTypeException;
import lorvelia.domain.model.treasuretomb.ChestRound;
import lorvelia.domain.model.treasuretomb.ForgeRound;
import lorvelia.domain.model.treasuretomb.TreasureTombGameplay;
import lorvelia.domain.model.treasuretomb.TreasureTombRound;
import lorvelia.domain.model.treasuretomb.TreasureTombTx;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class TreasureTombRepository {
    private static final String _CLASS = "_class";
    private static final Logger LOGGER = LoggerFactory.getLogger("LORVELIA_ERROR");
    private MongoTemplate mongoTemplate;

    public TreasureTombRepository(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    public void save(TreasureTombRound roundModel) {
        mongoTemplate.save(roundModel);
    }

    public void save(TreasureTombGameplay gameplay) {
        mongoTemplate.save(gameplay);
    }

    public TreasureTombGameplay getGameplay(String playerId, String partnerCode) {
        Query query = Query.query(Criteria.where("config.playerId").is(playerId).andOperator(Criteria.where("config.partnerCode").is(partnerCode)));
        return mongoTemplate.findOne(query, TreasureTombGameplay.class);
    }

    @SuppressWarnings("unchecked")
    public <T extends TreasureTombRound> T findLatestRound(String playerId, String partnerCode) {
        // Both filters are exact matches; sorting by start descending with limit 1 yields the
        // newest round.
        DBObject query = BasicDBObjectBuilder.start("playerId", playerId).add("partnerCode", partnerCode).get();
        DBObject sortObj = BasicDBObjectBuilder.start("start", -1).get();
        DBCursor cursorResult = mongoTemplate
                .getCollection("TREASURETOMBROUND")
                .find(query)
                .sort(sortObj)
                .limit(1);

        DBObject result = null;
        if ((cursorResult!=null) && ((result = cursorResult.one())!=null)) {
            // Any _class other than CHESTROUND is read as a ForgeRound here, whereas findRound
            // throws for unknown values.
            if (result.get(_CLASS).equals("CHESTROUND")){
                return (T) mongoTemplate.getConverter().read(ChestRound.class, result);
            }
            return (T) mongoTemplate.getConverter().read(ForgeRound.class, result);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends TreasureTombRound> T findRound(String roundId) {
        // findOne with a plain value looks the document up by its _id.
        DBObject dbObject = mongoTemplate.getCollection("TREASURETOMBROUND").findOne(roundId);
        if (dbObject == null){
            return null;
        }
        if (dbObject.get(_CLASS).equals("CHESTROUND")) {
            return (T) mongoTemplate.getConverter().read(ChestRound.class, dbObject);
        } else if (dbObject.get(_CLASS).equals("FORGINGROUND")) {
            return (T) mongoTemplate.getConverter().read(ForgeRound.class, dbObject);
        }
        // Reached when _class is neither CHESTROUND nor FORGINGROUND, so callers get an exception
        // rather than the null that means not found.
        throw new InvalidRoundTypeException(500);
    }

    public void save(TreasureTombTx tx) {
        // Runs on the common fork-join pool and is waited for, so a later updateTx finds the
        // transaction; the caller never sees failures, which are only logged.
        CompletableFuture.runAsync(() -> {
            try {
                mongoTemplate.save(tx);
            } catch (Exception e) {
                LOGGER.error("Failed to save treasure tomb transaction : {}", tx, e);
            }
        }).join();
    }

    public void updateTx(String id, long balance, boolean succeeded) {
        // updateFirst sets only these two fields on at most one matching transaction and leaves
        // the rest; with no match nothing is written and no error is raised.
        Query query = Query.query(Criteria.where("id").is(id));
        Update update = new Update()
                .set("balance", balance)
                .set("succeeded", succeeded);
        mongoTemplate.updateFirst(query, update, TreasureTombTx.class);
    }

}
