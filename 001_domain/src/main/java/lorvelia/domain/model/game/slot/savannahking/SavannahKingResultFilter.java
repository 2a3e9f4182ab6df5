/*
 * Supplies the game-specific steps for a scatter-triggered free-spin result filter: how many spins
 * to award, and when a later spin retriggers.
 */
package lorvelia.domain.model.game.slot.savannahking;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class SavannahKingResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
    
    @Override
    protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
        // The game's FREE_SPIN feature must be a SavannahKingFeature or the cast fails; its types
        // table turns the last spin's scatter count into spins, e.g. 3 scatters uses types.get(1).
        SavannahKingFeature feature =
                (SavannahKingFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
        int freeSpins = feature.getType(slotRound.getLastSpinResult().getTotalScatterCount()).getSpins();
        feature.addFreeSpins(freeSpins);
        slotRound.addFeature(feature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(feature);
        slotRound.getLastSpinResult().setFreeSpinLeft(feature.getFreeSpinsLeft());
    }

    @Override
    protected boolean isFreeSpinRetriggered(SlotRound slotRound) {
        // Needs at least two scatters and a spin type, looked up by its description, that allows
        // retriggering; one scatter never retriggers.
        if (slotRound.getLastSpinResult().getTotalScatterCount() >= 2 &&
                SpinType.getByDesc(slotRound.getLastSpinResult().getType()).canRetriggerFreeSpin()) {
            return true;
        }
        return false;
    }

}
