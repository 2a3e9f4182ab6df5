/*
 * Pipeline step that scores the round's current spin with the game's evaluator, using the
 * payload's type and both multipliers. It then has the round regenerate its state tag once scoring
 * is done.
 */
package lorvelia.domain.model.game.slot.filter;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.evaluator.SlotEvaluator;

public class EvaluateFilter implements SlotFilter {

	@Override
	public void filter(FilterPayload filterPayload) {
		GameConfig gameConfig = filterPayload.getGameConfig();
		SlotRound slotRound = filterPayload.getSlotRound();
		SlotEvaluator slotEvaluator = filterPayload.getGame().getEvaluator();
		slotEvaluator.evaluate(gameConfig, slotRound, filterPayload.getType(), filterPayload.getMultiplier(),
				filterPayload.getWildMultiplier());
		// Called after evaluate, so the tag is built from the scored result rather than the raw
		// reels.
		slotRound.generateStateTag();
	}
}
