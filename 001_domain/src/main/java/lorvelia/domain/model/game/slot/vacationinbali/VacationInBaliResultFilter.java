/*
 * When the parent filter detects a scatter-triggered free spin, this adds the tier's spins to the
 * shared free-spin feature and attaches that feature to the round and to the latest spin result.
 */
package lorvelia.domain.model.game.slot.vacationinbali;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class VacationInBaliResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
    @Override
    protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
        VacationInBaliFeature feature = (VacationInBaliFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
        // The tier comes from the latest spin's total scatter count, so 3 scatters award the spins
        // of types index 0.
        feature.addFreeSpins(feature.getType(slotRound.getLastSpinResult().getTotalScatterCount()).getSpins());

        slotRound.addFeature(feature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(feature);
        // Written after adding, so the result shows a count that includes these spins.
        slotRound.getLastSpinResult().setFreeSpinLeft(feature.getFreeSpinsLeft());
    }

}
