/*
 * Post-evaluation filter that scans the last spin's payline wins and, if any of them is a wild
 * win, runs the wild feature once on the round.
 */
package lorvelia.domain.model.game.slot.solfire;

import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class SolfireResultFilter implements SlotFilter {
    @Override
    public void filter(FilterPayload filterPayload) {
        for(SlotPaylineData slotPaylineData : filterPayload.getSlotRound().getLastSpinResult().getReelWins()) {
            if(slotPaylineData.isWildWin()) {
                SolfireWildFeature wildFeature = new SolfireWildFeature();
                wildFeature.executeFeature(
                       filterPayload.getSlotRound(),
                       filterPayload.getGame(),
                       filterPayload.getGameConfig(),
                       filterPayload.getRandomNumberGenerator()
                );
                // Stops after the first wild win, because the feature itself walks every win and
                // records each wild line, so running it again would add a duplicate feature entry.
                break;
            }
        }
    }
}
