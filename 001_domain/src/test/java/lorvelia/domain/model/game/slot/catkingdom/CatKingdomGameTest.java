/*
 * Tests the free spins of NG-1000. Four forced scatters give 8 free spins, and scripted draws make
 * the first free spin land three more scatters for 5 extra spins. The test checks the countdown,
 * that PIC2 to PIC4 never show in any free spin, the last spin's wins, and that the round's
 * feature types survive a save and read-back.
 */
package lorvelia.domain.model.game.slot.catkingdom;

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
import java.util.stream.Collectors;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

import org.junit.jupiter.api.Test;

class CatKingdomGameTest {

    @Test
    void fourScattersGiveTheirSpinsWithPicturesSwappedAndThreeRetrigger() throws Exception {
        Game game = game("NG-1000");
        // Scatters sit on reels 0 to 3, one per reel, so four count.
        SlotRound round = spin(game, "SC,PIC1,A", "PIC2,SC,A", "A,PIC3,SC", "SC,A,PIC4", "A,PIC1,PIC2");
        CatKingdomFeature feature = (CatKingdomFeature) round.getPendingFeature();
        assertEquals(8, feature.getFreeSpinsLeft());

        // Free spin 1 stops reels 0-2 at their scatter (draw 11): 5 more spins; the rest stop at 0.
        List<Integer> left = playOut(round, game, draws(11, 11, 11));
        // After the first free spin 8 - 1 + 5 = 12 remain; the count then falls by one per spin to
        // 0.
        assertEquals(asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0), left);
        assertTrue(feature.isComplete());
        // 8 initial spins plus 5 retriggered.
        assertEquals(13, feature.getTotalFreeSpins());
        // The symbol swap is reported before the retrigger on the first free spin.
        assertEquals(asList("REPLACING_SYMBOLS", "RETRIGGER"), types(round.getSpins().get(1)));
        // Indices 1 to 13 are the 13 free spins; index 0 is the base spin.
        for (SlotSpinResult spin : round.getSpins().subList(1, 14)) {
            for (SpinnedReel reel : spin.getReels()) {
                assertFalse(reel.getSymbols().stream().anyMatch(asList("PIC2", "PIC3", "PIC4")::contains));
            }
        }
        // Stop 0 pays A on row 1, and PIC1 on rows 0 and 2 once PIC2-PIC4 are swapped.
        assertEquals(3, round.getLastSpinResult().getReelWins().size());
        assertEquals(feature.getTotalFreeSpinWinAmount(), round.getBonusWins());

        SlotRound read = saveAndRead(round);
        // One base spin plus 13 free spins.
        assertEquals(14, read.getSpins().size());
        assertEquals(types(round.getSpins().get(1)), types(read.getSpins().get(1)));
    }

    /**
     * The feature types in the order the spin recorded them, so order is part of each comparison.
     */
    private static List<String> types(SlotSpinResult spin) {
        return spin.getFeatureTriggered().stream().map(f -> f.getType()).collect(Collectors.toList());
    }
}
