package lorvelia.domain.model.game.slot.savannahking;

import static lorvelia.domain.model.game.slot.SlotBonusPlay.draws;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.game;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.playBonus;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.round;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Savannah King, Rich Panda and their progressive jackpot games: all pays, free spins with wild
 * multipliers, and the jackpot.
 */
class SavannahKingFamilyTest {

    private static final List<String> GAMES = Arrays.asList("NG-0001", "NG-0087", "NG-0008", "NG-1005");
    private static final List<String> JACKPOT_GAMES = Arrays.asList("NG-0087", "NG-1005");

    @Test
    void baseSpinPaysEveryWay() {
        SlotRound round = round("NG-0001", null, 25);
        // A: 1 x 3 (A, WILD, A) x 1 ways of 3 (prize 5); K: 2 x 1 (WILD) x 2 x 3 ways of 4 (prize 8).
        spin(game("NG-0001"), round, "BASE", new RandomNumberGenerator(),
                "A,K,K", "A,WILD,A", "K,K,A", "K,K,K", "A,A,A");
        // 3 ways × 5 = 15 and 12 ways × 8 = 96, for 111 in all; each way is its own reel win, so 3
        // + 12 = 15 entries.
        assertEquals(3 * 5 + 12 * 8, round.getLastSpinResult().getWinAmount());
        assertEquals(15, round.getLastSpinResult().getReelWins().size());
    }

    /**
     * Two scatters give 3 spins; the first free spin lands two scatters again (3 more) and a wild
     * drawing the third multiplier (x5), the rest land stop 0, whose 4 A and 8 K ways of 5 pay 260.
     */
    @Test
    void freeSpinsCountDownRetriggerAndMultiplyWilds() {
        for (String id : GAMES) {
            Game game = game(id);
            // A jackpot hit rate of 1 makes every base spin of the jackpot games hit it.
            SlotRound round = round(id, "1", 25);
            spin(game, round, "BASE", new RandomNumberGenerator(),
                    "SCATTER,K,K", "A,WILD,A", "K,SCATTER,A", "K,K,K", "A,A,A");
            assertEquals(3, round.getLastSpinResult().getFreeSpinLeft(), id);
            boolean jackpot = JACKPOT_GAMES.contains(id);
            // The jackpot games read one more draw first; after it, all four games get the same
            // draws.
            RandomNumberGenerator rng = jackpot ? draws(0, 23, 23, 20, 0, 0, 9) : draws(23, 23, 20, 0, 0, 9);

            // 3 spins, minus the first, plus 3 from the retrigger, leave 5; after that the count
            // falls by one a spin down to 0.
            assertEquals(Arrays.asList(5, 4, 3, 2, 1, 0), playBonus(game, round, rng), id);
            SlotSpinResult first = round.getSpins().get(1);
            // (4 × 25 + 4 × 20) = 180 in ways, times the x5 wild multiplier, is 900.
            assertEquals(5 * (4 * 25 + 4 * 20), first.getWinAmount(), id);
            assertEquals(Arrays.asList("WILD_MULTIPLIER", "RETRIGGER"), types(first.getFeatureTriggered()), id);
            assertEquals(260, round.getLastSpinResult().getWinAmount(), id);
            SlotFreeSpinFeature freeSpins = (SlotFreeSpinFeature) round.getFeature(SlotFeatureEnum.FREE_SPIN);
            // 3 from the trigger plus 3 from the retrigger.
            assertEquals(6, freeSpins.getTotalFreeSpins(), id);
            assertFalse(round.isPendingBonus(), id);

            SlotFeature pjp = round.getFeature(SlotFeatureEnum.PROGRESSIVE_JACKPOT);
            if (jackpot) {
                assertTrue(pjp.isComplete(), id);
                assertEquals("MINI", pjp.getJackpotSymbol(), id);
            } else {
                // Games without a jackpot have no progressive jackpot feature on the round at all.
                assertNull(pjp, id);
            }
        }
    }

    /**
     * The demo profile reads every feature of the six games from their demo folders.
     */
    @Test
    void demoProfileLoadsTheFeatures() {
        try (AnnotationConfigApplicationContext demo = TestContext.open("demo")) {
            GameRepository games = demo.getBean(GameRepository.class);
            for (String id : Arrays.asList("NG-1003", "NG-1007", "NG-0001", "NG-0087", "NG-0008", "NG-1005")) {
                assertEquals("FREE_SPIN", games.getGame(id).getFeature(SlotFeatureEnum.FREE_SPIN).getType(), id);
            }
            for (String id : JACKPOT_GAMES) {
                assertEquals("PROGRESSIVE_JACKPOT",
                        games.getGame(id).getFeature(SlotFeatureEnum.PROGRESSIVE_JACKPOT).getType(), id);
            }
        }
    }

    /**
     * Feature types in the order the spin triggered them.
     */
    private static List<String> types(List<SlotFeature> features) {
        return features.stream().map(SlotFeature::getType).collect(Collectors.toList());
    }
}
