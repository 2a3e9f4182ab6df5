/*
 * Carries wilds over between free spins. While a FREE_SPIN bonus is pending, it copies every wild
 * in the spin before the latest into the same reel and row of the latest spin, editing those reels
 * in place. All other symbols of the latest spin stay as they are.
 */
package lorvelia.domain.model.game.slot.vikings;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

public class VikingsFilter implements SlotFilter {
    @Override
    public void filter(FilterPayload filterPayload) {
        GameConfig gameConfig = filterPayload.getGameConfig();
        SlotRound slotRound = filterPayload.getSlotRound();

        List<SpinnedReel> reels = slotRound.getLastSpinResult().getReels();

        // Only a symbol named as a wild counts.
        List<String> lockSymbol = gameConfig.getWilds();

        if (slotRound.isPendingBonus()) {
            if (slotRound.getPendingFeature().getType().equals("FREE_SPIN")) {
                // Lock the wild position of the previous result
                List<SpinnedReel> lastSpinnedReels = slotRound.getSpins().get(slotRound.getSpins().size() - 2).getReels();
                int reelIndex = 0;
                for (SpinnedReel lastSpinnedReel : lastSpinnedReels) {
                    int rowIndex = 0;
                    for (String symbol : lastSpinnedReel.getSymbols()) {
                        if (lockSymbol.contains(symbol)) {
                            // Only wild cells are overwritten, so a wild that lands fresh in the
                            // latest spin is kept too.
                            reels.get(reelIndex).getSymbols().set(rowIndex, symbol);
                        }
                        rowIndex++;
                    }
                    reelIndex++;
                }
            }
        }
    }

}
