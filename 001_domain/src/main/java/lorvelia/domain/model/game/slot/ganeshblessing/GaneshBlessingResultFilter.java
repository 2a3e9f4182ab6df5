/*
 * Handles a free-spin trigger. It awards the game's free spin feature, adds the feature to the
 * round and to the last spin's triggered list, and records the remaining count.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class GaneshBlessingResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter{

	@Override
	protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
		// The cast requires the game's FREE_SPIN feature to be a GaneshBlessingFreeSpinFeature.
		GaneshBlessingFreeSpinFeature gbfsFeature = (GaneshBlessingFreeSpinFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
		// Adds to the spins already left, so a retrigger during free spins stacks on the current
		// count.
		gbfsFeature.addFreeSpins(GaneshBlessingFreeSpinFeature.FREE_SPIN);
		
		slotRound.addFeature(gbfsFeature);
		slotRound.getLastSpinResult().getFeatureTriggered().add(gbfsFeature);
		slotRound.getLastSpinResult().setFreeSpinLeft(gbfsFeature.getFreeSpinsLeft());
	}
	
}
