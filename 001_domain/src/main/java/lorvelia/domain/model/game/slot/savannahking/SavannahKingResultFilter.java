package lorvelia.domain.model.game.slot.savannahking;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class SavannahKingResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
    
    @Override
    protected void doFreeSpinTriggered(Game factory, SlotRound slotRound) {
        SavannahKingFeature skNew =
                (SavannahKingFeature) factory.getFeature(SlotFeatureEnum.FREE_SPIN);
        int freeSpins = skNew.getType(slotRound.getLastSpinResult().getTotalScatterCount()).getSpins();
        skNew.addFreeSpins(freeSpins);
        slotRound.addFeature(skNew);
        slotRound.getLastSpinResult().getFeatureTriggered().add(skNew);
        slotRound.getLastSpinResult().setFreeSpinLeft(skNew.getFreeSpinsLeft());
    }

    @Override
    protected boolean isFreeSpinRetriggered(SlotRound slotRound) {
        // Two scatters are enough to retrigger, and only on spin types whose type allows it.
        if (slotRound.getLastSpinResult().getTotalScatterCount() >= 2 &&
                SpinType.getByDesc(slotRound.getLastSpinResult().getType()).canRetriggerFreeSpin()) {
            return true;
        }
        return false;
    }

}
