/*
 * Persists and reads bubble shooter records through MongoTemplate. Rounds and pop results are
 * written on the caller's thread and a failed write is rethrown, while gameplays and level
 * progress are written on the common fork-join pool so the caller does not wait. Every failed
 * write is logged twice: the stack trace to the class logger and the failed object, wrapped in
 * ErrorData, to the LORVELIA_ERROR logger. Reads return null when nothing matches, and gameplay
 * lookup and bet totals also return null when the query throws.
 */
package lorvelia.domain.repo.bubbleshooter;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import lorvelia.domain.dto.bubbleshooter.GameplayBetSummaryDto;
import lorvelia.domain.model.bubbleshooter.BubbleShooterGameplay;
import lorvelia.domain.model.bubbleshooter.BubbleShooterRound;
import lorvelia.domain.model.bubbleshooter.LevelProgress;
import lorvelia.domain.model.bubbleshooter.PopResult;
import lorvelia.domain.util.ErrorData;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class BubbleShooterRepository {
    /**
     * The single placeholder receives the ErrorData holding the entity name and the object that
     * failed.
     */
    private static final String FAILED_PERSISTENCE = "Failed Persistence!\n{}";
    private static final Logger LOGGER = LoggerFactory.getLogger(
        BubbleShooterRepository.class);
    private static final Logger ERROR_LOGGER = LoggerFactory.getLogger("LORVELIA_ERROR");

    private MongoTemplate mongoTemplate;

    public BubbleShooterRepository(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    /**
     * Synchronous; the exception is rethrown after logging so the caller learns the round was not
     * stored.
     */
    public void save(BubbleShooterRound bsRound) {
        try {
            mongoTemplate.save(bsRound);
        }
        catch (Exception e) {
            LOGGER.error("Failed to persist BUBBLESHOOTERROUND!", e);
            ERROR_LOGGER.error(FAILED_PERSISTENCE,
                new ErrorData("BUBBLESHOOTERROUND", bsRound));
            throw e;
        }
    }

    public void save(PopResult popResult) {
        try {
            mongoTemplate.save(popResult);
        }
        catch (Exception e) {
            LOGGER.error("Failed to persist POPRESULT!", e);
            ERROR_LOGGER.error(FAILED_PERSISTENCE,
                new ErrorData("POPRESULT", popResult));
            throw e;
        }
    }

    public BubbleShooterGameplay getGameplay(String id) {
        try {
            // Matches the gameplayId field, not _id; a string that is not a valid hex ObjectId
            // makes the constructor throw, which lands in the catch and yields null.
            Query query = new Query(Criteria.where("gameplayId").is(new ObjectId(id)));
            return mongoTemplate.findOne(query, BubbleShooterGameplay.class);
        }
        catch (Exception e) {
            LOGGER.error("Failed to find BubbleShooterGameplay with id {}, returning null", id, e);
            return null;
        }
    }

    public void save(BubbleShooterGameplay gameplay) {
        // runAsync without an executor uses ForkJoinPool.commonPool, and the future is discarded,
        // so the caller neither waits for the write nor receives the rethrown exception.
        CompletableFuture.runAsync(() -> {
            try {
                mongoTemplate.save(gameplay);
            }
            catch (Exception e) {
                LOGGER.error("Failed to persist BUBBLESHOOTERGAMEPLAY!", e);
                ERROR_LOGGER.error(FAILED_PERSISTENCE,
                    new ErrorData("BUBBLESHOOTERGAMEPLAY", gameplay));
                throw e;
            }

        });

    }

    public void save(LevelProgress levelProgress) {
        CompletableFuture.runAsync(() -> {
            try {
                mongoTemplate.save(levelProgress);
            }
            catch (Exception e) {
                LOGGER.error("Failed to persist LEVELPROGRESS!", e);
                ERROR_LOGGER.error(FAILED_PERSISTENCE,
                    new ErrorData("LEVELPROGRESS", levelProgress));
                throw e;
            }

        });
    }

    public void setMongoTemplate(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    public LevelProgress getLatestUnlockedLevel(String playerId,
        String partnerToken) {
        // Sorting mapId then lvlId descending and keeping one document picks the highest map and
        // the highest level within it: with (map 2, lvl 9) and (map 3, lvl 1) stored, map 3 lvl 1
        // is returned.
        Query query = new Query(Criteria.where("playerId").is(playerId)
            .andOperator(Criteria.where("partnerToken").is(partnerToken)))
            .with(new Sort(Sort.Direction.DESC, Arrays.asList("mapId", "lvlId")))
            .limit(1);

        return mongoTemplate.findOne(query, LevelProgress.class);
    }
    
    public GameplayBetSummaryDto findTotalWinAndTotalBetPerGameplay(String gameplayId) {
    	try {
    		// Rounds in BUBBLESHOOTERROUND reference their gameplay by DBRef, hence the match on
    		// gameplay.$id; grouping by gameplay then sums per gameplay, so bets 10 and 20 with
    		// wins 0 and 15 give totalBet 30 and totalWin 15.
    		Aggregation aggregation = Aggregation.newAggregation(
    			Aggregation.match(Criteria.where("gameplay.$id").is(new ObjectId(gameplayId))),
    			Aggregation.group("gameplay").sum("totalWin").as("totalWin").sum("totalBet").as("totalBet")
    		);
    		
    		// getUniqueMappedResult is null when no round matches.
    		return mongoTemplate.aggregate(aggregation, "BUBBLESHOOTERROUND", GameplayBetSummaryDto.class).getUniqueMappedResult();
    	}
    	catch (Exception e) {
    		LOGGER.warn("Failed to get total bet and total win for gameplay {}", gameplayId, e);
    		return null;
    	}
    }
}
