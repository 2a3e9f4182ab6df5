/*
 * Handles a free-spin trigger reported by the parent scatter filter. It takes the game's free-spin
 * feature and adds spins for the scatter count that landed. It then attaches the feature to the
 * round and to the last spin result, and stores the remaining spins on that result.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class GoldenBoyAndJadeGirlResultFilter extends
		AbstractScatterTriggeredFreeSpinResultFilter {

	@Override
	protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
		GoldenBoyAndJadeGirlFeature feature = (GoldenBoyAndJadeGirlFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
		// For example, 5 scatters add the spin count of types.get(2), and other counts add 0.
		feature.addFreeSpins(feature.getType(slotRound.getLastSpinResult().getTotalScatterCount()).getSpins());
		slotRound.addFeature(feature);
		slotRound.getLastSpinResult().getFeatureTriggered().add(feature);
		slotRound.getLastSpinResult().setFreeSpinLeft(feature.getFreeSpinsLeft());

	}

}
