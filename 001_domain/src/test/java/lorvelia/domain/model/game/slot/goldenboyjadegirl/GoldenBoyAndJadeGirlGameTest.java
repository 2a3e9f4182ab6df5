/*
 * Plays game NG-1004 from a forced base spin through all of its free spins and checks how the
 * feature carries from spin to spin. The base grid is given as five comma-separated reel strings.
 * The triggered REPLACING_SYMBOLS feature leaves a pending GoldenBoyAndJadeGirlFeature with 5
 * spins. One free spin is then forced with fixed draws, and the rest are played out with a live
 * generator. Finally the round is saved and read back, and its spin count and total win are
 * compared.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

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

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class GoldenBoyAndJadeGirlGameTest {

    @Test
    void scattersGiveFreeSpinsWithTwoWildReelsAndRetrigger() throws Exception {
        Game game = game("NG-1004");
        SlotRound round = spin(game, "SC,STACKS,A", "K,SC,Q", "STACKS,J,SC", "T,Q,A", "PIC1,K,J");
        // STACKS shows on reels 0 and 2 of the forced grid, yet no reel of the result may still
        // show it.
        assertFalse(round.getLastSpinResult().getReels().stream().anyMatch(r -> r.getSymbols().contains("STACKS")));
        assertEquals("REPLACING_SYMBOLS", round.getLastSpinResult().getFeatureTriggered().get(0).getType());
        GoldenBoyAndJadeGirlFeature feature = (GoldenBoyAndJadeGirlFeature) round.getPendingFeature();
        assertEquals(5, feature.getFreeSpinsLeft());

        // Free spin 1 stops every reel at its scatter (stop 3), keeps the stack draw at 0 and
        // turns reels 0 and 1 wild: three scatters are left, for 5 more spins.
        round.executePendingFeature(game, game.getGameConfig("96"), draws(3, 3, 3, 3, 3, 0, 0, 1), "free");
        SlotSpinResult first = round.getLastSpinResult();
        assertEquals(asList("WILD", "WILD", "WILD"), first.getReels().get(1).getSymbols());
        assertEquals(asList("SC", "PIC2", "T"), first.getReels().get(2).getSymbols());
        assertEquals(3, first.getTotalScatterCount());
        // 9 = 5 awarded - 1 just played + 5 from the three scatters.
        assertEquals(9, first.getFreeSpinLeft());

        // playOut gives the spins left after each spin, so the last entry must reach 0.
        List<Integer> left = playOut(round, game, new RandomNumberGenerator());
        assertEquals(0, left.get(left.size() - 1));
        assertTrue(feature.isComplete());
        // One base spin plus every free spin the feature counted, retriggers included.
        assertEquals(1 + feature.getTotalFreeSpins(), round.getSpins().size());
        // subList(1, ...) skips the base spin, because only free spins must carry at least two
        // all-WILD reels.
        for (SlotSpinResult spin : round.getSpins().subList(1, round.getSpins().size())) {
            long wildReels = spin.getReels().stream().map(SpinnedReel::getSymbols)
                    .filter(asList("WILD", "WILD", "WILD")::equals).count();
            assertTrue(wildReels >= 2);
        }
        // The round's bonus wins must equal the feature's summed free-spin wins.
        assertEquals(feature.getTotalFreeSpinWinAmount(), round.getBonusWins());

        // A save and read must keep every spin and the total win.
        SlotRound read = saveAndRead(round);
        assertEquals(round.getSpins().size(), read.getSpins().size());
        assertEquals(round.getTotalWin(), read.getTotalWin());
    }
}
