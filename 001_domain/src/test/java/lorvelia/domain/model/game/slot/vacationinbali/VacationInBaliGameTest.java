/*
 * Plays game NG-0098 from a three-scatter base spin through ten free spins, one of which
 * retriggers. It checks that each free spin keeps the wild multiplier 2 and that the last spin's
 * win and the bonus total agree. A save and read must keep all 11 spins.
 */
package lorvelia.domain.model.game.slot.vacationinbali;

import static java.util.Arrays.asList;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.draws;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.game;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.playOut;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.saveAndRead;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;

import org.junit.jupiter.api.Test;

class VacationInBaliGameTest {

    @Test
    void everyFreeSpinKeepsTheWildMultiplierOfTheTriggeredTier() throws Exception {
        Game game = game("NG-0098");
        // Scatters on reels 0, 1 and 2 trigger the feature with 5 free spins.
        SlotRound round = spin(game, "SC,A,K", "K,SC,Q", "Q,A,SC", "A,K,Q", "K,Q,A");
        VacationInBaliFeature feature = (VacationInBaliFeature) round.getPendingFeature();
        assertEquals(5, feature.getFreeSpinsLeft());

        // Free spin 1 stops reels 0-2 at their scatter (draw 11) for 5 more spins; the rest stop at 0,
        // whose row 1 is five WILD.
        assertEquals(asList(9, 8, 7, 6, 5, 4, 3, 2, 1, 0), playOut(round, game, draws(0, 11, 11, 11)));
        assertTrue(feature.isComplete());
        // Index 1 is the first free spin, whose three scatters retrigger.
        assertEquals("RETRIGGER", round.getSpins().get(1).getFeatureTriggered().get(0).getType());
        // subList(1, 11) is the ten free spins; index 0, the base spin, is left out.
        for (SlotSpinResult spin : round.getSpins().subList(1, 11)) {
            assertEquals(2, spin.getWildMultiplier());
        }
        // The five WILD of row 1 win at multiplier 2, which doubles the last spin's win.
        assertEquals(100 * 10 * 2, round.getLastSpinResult().getWinAmount());
        assertEquals(feature.getTotalFreeSpinWinAmount(), round.getBonusWins());

        SlotRound read = saveAndRead(round);
        // 1 base spin + 10 free spins.
        assertEquals(11, read.getSpins().size());
        assertEquals(round.getBonusWins(), read.getBonusWins());
    }
}
