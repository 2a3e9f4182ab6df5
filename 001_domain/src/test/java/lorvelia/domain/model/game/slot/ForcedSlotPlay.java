package lorvelia.domain.model.game.slot;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.repo.slot.SlotRoundRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

/**
 * Test support for the slot games: rounds of a wired game whose base spin shows forced reels, a
 * generator that plays given draws, and the read-back of a saved round.
 */
public final class ForcedSlotPlay {

    private ForcedSlotPlay() {
    }

    public static Game game(String gameId) {
        return SlotBonusPlay.game(gameId);
    }

    /**
     * A new round of the given type with a bet of 10 per line on every line.
     */
    public static SlotRound round(Game game, String type) {
        SlotRound round = new SlotGameplay.Builder(game.getGameId(), "TEST", "player").withRtp("96").build()
                .newRound(type);
        round.setSlotBet(new SlotBet(game.getGameConfig("96").getNumberOfLines(), 10));
        return round;
    }

    /**
     * A regular round whose base spin shows the reels, one "row0,row1,row2" string per reel.
     */
    public static SlotRound spin(Game game, String... reels) {
        SlotRound round = round(game, SlotRoundType.REGULAR.toString());
        SlotBonusPlay.spin(game, round, "BASE", new RandomNumberGenerator(), reels);
        return round;
    }

    /**
     * A generator that gives the draws in order, then 0, each below the bound as a real draw is (so
     * a bound of 0 fails). A draw stops a reel where its weights, summed from the strip start, pass it.
     */
    public static RandomNumberGenerator draws(int... draws) {
        return new RandomNumberGenerator() {
            private int next;

            @Override
            public int nextInt(int max) {
                return (next < draws.length ? draws[next++] : 0) % max;
            }
        };
    }

    /**
     * Plays the pending features to their end and returns the free spins left after each step.
     */
    public static List<Integer> playOut(SlotRound round, Game game, RandomNumberGenerator rng) {
        List<Integer> left = new ArrayList<>();
        for (int step = 0; round.isPendingBonus(); step++) {
            if (step == 200) {
                fail("the bonus does not end");
            }
            round.executePendingFeature(game, game.getGameConfig("96"), rng, "test");
            left.add(round.getLastSpinResult().getFreeSpinLeft());
        }
        return left;
    }

    /**
     * Saves the round and reads it back once the asynchronous save has landed.
     */
    public static SlotRound saveAndRead(SlotRound round) throws InterruptedException {
        SlotRoundRepository repository = TestContext.bean(SlotRoundRepository.class);
        repository.save(round);
        for (int i = 0; i < 100; i++) {
            SlotRound read = repository.findByRoundId(round.getRoundId());
            if (read != null) {
                return read;
            }
            Thread.sleep(50);
        }
        return fail("round not saved");
    }
}
