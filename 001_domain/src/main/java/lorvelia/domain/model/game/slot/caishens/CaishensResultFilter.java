/*
 * Reacts to a scatter-triggered free spin by adding the game's PICK feature, cast to
 * CaishensPickFeature, to the round and to the last spin's triggered features; the free spins
 * start only when that pick executes.
 */
package lorvelia.domain.model.game.slot.caishens;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class CaishensResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
    @Override
    protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
        CaishensPickFeature caishensFeature = (CaishensPickFeature)game.getFeature(SlotFeatureEnum.PICK);
        slotRound.addFeature(caishensFeature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(caishensFeature);
    }
}
