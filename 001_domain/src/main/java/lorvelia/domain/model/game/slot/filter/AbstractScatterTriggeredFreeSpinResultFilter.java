/*
 * Result filter that checks the last spin for scatter-triggered free spins. filter tests a fresh
 * trigger first and tests a retrigger only when that fails, so one spin never does both.
 * Subclasses decide what a fresh trigger does. A retrigger adds the pending feature's extra spins
 * and records the new count on the spin result.
 */
package lorvelia.domain.model.game.slot.filter;

import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;

public abstract class AbstractScatterTriggeredFreeSpinResultFilter implements SlotFilter {

	protected abstract void doFreeSpinTriggered(Game game, SlotRound slotRound);

	public void doFreeSpinRetriggered(SlotRound slotRound) {
		// The round's pending feature must be a SlotFreeSpinFeature, or the cast throws
		// ClassCastException.
		SlotFreeSpinFeature feature = (SlotFreeSpinFeature) slotRound.getPendingFeature();
		feature.addFreeSpins(feature.getAddedSpin());
		slotRound.getLastSpinResult().setFreeSpinLeft(feature.getFreeSpinsLeft());
		// Records the count after the spins are added. For example, 4 left plus 5 added passes 9
		// and 5.
		slotRound.getLastSpinResult().addRetrigger(feature.getFreeSpinsLeft(), feature.getAddedSpin());
	}

	@Override
	public void filter(FilterPayload filterPayload) {
		SlotRound slotRound = filterPayload.getSlotRound();
		Game game = filterPayload.getGame();

		if (isFreeSpinTriggered(slotRound)) {
			doFreeSpinTriggered(game, slotRound);
		} else if (isFreeSpinRetriggered(slotRound)) {
			doFreeSpinRetriggered(slotRound);
		}
	}

	protected boolean isFreeSpinTriggered(SlotRound slotRound) {
		boolean freeSpinTriggered = false;
		// A fresh trigger needs a non-zero scatter prize and a spin type that is allowed to
		// trigger free spins.
		if (slotRound.getLastSpinResult().getScatterWins().getPrize() != 0
				&& SpinType.getByDesc(slotRound.getLastSpinResult().getType()).canTriggerFreeSpin()) {
			freeSpinTriggered = true;
		}
		return freeSpinTriggered;
	}

	protected boolean isFreeSpinRetriggered(SlotRound slotRound) {
		boolean freeSpinRetriggered = false;
		// A retrigger needs at least 3 scatters, whatever their prize, and a spin type that allows
		// retriggering.
		if (slotRound.getLastSpinResult().getTotalScatterCount() >= 3
				&& SpinType.getByDesc(slotRound.getLastSpinResult().getType()).canRetriggerFreeSpin()) {
			freeSpinRetriggered = true;
		}
		return freeSpinRetriggered;
	}
}
