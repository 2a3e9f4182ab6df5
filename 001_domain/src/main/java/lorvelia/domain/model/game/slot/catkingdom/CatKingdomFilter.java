/*
 * While a round has a pending FREE_SPIN bonus, rewrites every PIC2, PIC3 or PIC4 on the chosen
 * reels to PIC1 in place.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

public class CatKingdomFilter implements SlotFilter {
    private final String[] matchSymbols = new String[]{"PIC2", "PIC3", "PIC4"};
    private final String swapSymbol = "PIC1";

    @Override
    public void filter(FilterPayload filterPayload) {
        SlotRound slotRound = filterPayload.getSlotRound();
        List<SpinnedReel> reels = slotRound.getLastSpinResult().getReels();
        // Use the reels of the last base spin, if any
        for (SlotSpinResult slotSpinResult : slotRound.getSpins()) {
            // The loop keeps overwriting reels, so the latest BASE spin in the list is the one
            // used.
            if (slotSpinResult.getType().equals(SpinType.BASE.toString())) {
                reels = slotSpinResult.getReels();
            }
        }

        // Both conditions must hold; without a pending free spin bonus the reels are left
        // unchanged even if they hold the match symbols.
        if (slotRound.isPendingBonus() && slotRound.getPendingFeature().getType().equals("FREE_SPIN")) {
            for (SpinnedReel reel : reels) {
                List<String> symbols = reel.getSymbols();
                // rowIndex follows the loop position, since the enhanced for gives no index, so
                // each replacement lands in the same row.
                int rowIndex = 0;

                for (String symbol : symbols) {
                    if (Arrays.asList(this.matchSymbols).contains(symbol)) {
                        // Writes into the spin result's own symbol list, so later readers of that
                        // spin see PIC1.
                        reel.getSymbols().set(rowIndex, this.swapSymbol);
                    }
                    ++rowIndex;
                }
            }
        }

    }
}
