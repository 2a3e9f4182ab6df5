/*
 * Starts or extends the Vikings free-spin bonus when the parent's trigger check passes. It adds a
 * fixed ten spins to the shared feature and attaches that feature to the round and to the latest
 * spin result.
 */
package lorvelia.domain.model.game.slot.vikings;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;

public class VikingsResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
    @Override
    protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
        VikingsFeature newFeature = (VikingsFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
        // The same count is added on every trigger, whatever the number of scatters.
        newFeature.addFreeSpins(VikingsFeature.VIKINGS_FREE_SPIN_COUNT);

        slotRound.addFeature(newFeature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(newFeature);
        // Written after adding, so the result reports the total including the spins just awarded.
        slotRound.getLastSpinResult().setFreeSpinLeft(newFeature.getFreeSpinsLeft());
    }

    @Override
    public void filter(FilterPayload filterPayload) {
        // This override does nothing beyond the trigger check; because super.filter is not called,
        // the parent's own filter body does not run.
        if (isFreeSpinTriggered(filterPayload.getSlotRound()))
            doFreeSpinTriggered(filterPayload.getGame(), filterPayload.getSlotRound());
    }
}
