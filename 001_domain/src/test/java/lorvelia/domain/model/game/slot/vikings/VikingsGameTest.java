/*
 * Checks game NG-1001's ten free spins and the WILD positions they keep locked on reel 0. The
 * forced three-scatter base grid TRIGGER starts the free spins. Fixed draws then land WILD on rows
 * 0 and 1 of reel 0, and the test reads the lock lists from each spin's WildLockFeature and from
 * the round. It also checks that a base spin taken while free spins are pending keeps an earlier
 * WILD. Finally the demo profile must play the same trigger through.
 */
package lorvelia.domain.model.game.slot.vikings;

import static java.util.Arrays.asList;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.draws;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.game;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.playOut;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.saveAndRead;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.TakeTurnCommandType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBonusPlay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.feature.WildLockFeature;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class VikingsGameTest {

    /**
     * Scatters sit on reel 0 row 1, reel 1 row 2 and reel 2 row 0.
     */
    private static final String[] TRIGGER = {"A,SC,K", "K,A,SC", "SC,Q,A", "Q,K,A", "K,Q,A"};

    @Test
    void threeScattersGiveTenFreeSpinsWhoseWildsStayLocked() throws Exception {
        Game game = game("NG-1001");
        SlotRound round = spin(game, TRIGGER);
        // The three scatters pay 60 on their own.
        assertEquals(60, round.getLastSpinResult().getScatterWins().getPrize());
        assertTrue(round.hasValidPendingFeature(TakeTurnCommandType.FREE_SPIN));
        VikingsFeature feature = (VikingsFeature) round.getPendingFeature();
        assertEquals(10, feature.getFreeSpinsLeft());

        // Free spin 1 shows WILD on reel 0 row 0, free spin 2 on row 1 (stop 2), the rest stop 0.
        assertEquals(asList(9, 8, 7, 6, 5, 4, 3, 2, 1, 0), playOut(round, game, draws(0, 0, 0, 0, 0, 2)));
        assertTrue(feature.isComplete());
        assertFalse(round.isPendingBonus());
        // A spin's lock list reports only the row it added: spin 1 locks row 0 and spin 2 locks
        // row 1. The round's WildLockFeature at index 1 holds both.
        assertEquals(asList("0"), locks(round.getSpins().get(1)).get(0));
        assertEquals(asList("1"), locks(round.getSpins().get(2)).get(0));
        assertEquals(asList("0", "1"), ((WildLockFeature) round.getFeatures().get(1)).getWildConfig().get(0));
        // On the last spin, locked rows 0 and 1 of reel 0 still show WILD, while row 2 shows its
        // own symbol.
        assertEquals(asList("WILD", "WILD", "A"), round.getLastSpinResult().getReels().get(0).getSymbols());
        assertEquals(feature.getTotalFreeSpinWinAmount(), round.getBonusWins());

        SlotRound read = saveAndRead(round);
        assertEquals(11, read.getSpins().size());
        // Locks must survive the save and read.
        assertEquals(asList("0"), locks(read.getSpins().get(1)).get(0));
        assertEquals(round.getTotalWin(), read.getTotalWin());
    }

    @Test
    void aSpinWhileTheFreeSpinsArePendingKeepsThePreviousWilds() {
        Game game = game("NG-1001");
        // This grid also puts WILD on reel 0 row 0 of the triggering spin.
        SlotRound round = spin(game, "WILD,SC,K", "K,A,SC", "SC,Q,A", "Q,K,A", "K,Q,A");
        assertTrue(round.hasValidPendingFeature(TakeTurnCommandType.FREE_SPIN));
        // The base spin forces A,K,Q on every reel, but reel 0 row 0 must still show the earlier
        // WILD.
        SlotBonusPlay.spin(game, round, "BASE", new RandomNumberGenerator(),
                "A,K,Q", "A,K,Q", "A,K,Q", "A,K,Q", "A,K,Q");
        assertEquals(asList("WILD", "K", "Q"), round.getLastSpinResult().getReels().get(0).getSymbols());
    }

    @Test
    void demoProfilePlaysTheFreeSpinsFromItsDemoFiles() {
        // The demo context is closed in finally, so it is released even when an assertion fails.
        AnnotationConfigApplicationContext demo = TestContext.open("demo");
        try {
            Game game = demo.getBean(GameRepository.class).getGame("NG-1001");
            SlotRound round = spin(game, TRIGGER);
            // playOut gives one entry per free spin, so three scatters give ten entries.
            assertEquals(10, playOut(round, game, new RandomNumberGenerator()).size());
            round.completeRound();
            assertTrue(round.isComplete());
        } finally {
            demo.close();
        }
    }

    /**
     * Reads the first triggered feature as a WildLockFeature; its wild config is a list per reel
     * of locked row indexes as strings.
     */
    private static List<List<String>> locks(SlotSpinResult spin) {
        return ((WildLockFeature) spin.getFeatureTriggered().get(0)).getWildConfig();
    }
}
