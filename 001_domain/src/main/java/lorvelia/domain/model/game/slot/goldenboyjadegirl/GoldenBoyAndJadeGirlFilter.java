/*
 * Applies this game's per-spin symbol changes to the latest spin result. A stack feature always
 * runs and is recorded only if it swapped at least one symbol. When the round has a bonus pending,
 * a wild feature also runs and is always recorded.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

import org.apache.commons.math3.random.MersenneTwister;

public class GoldenBoyAndJadeGirlFilter implements SlotFilter {
	
	MersenneTwister twister = new MersenneTwister();

	@Override
	public void filter(FilterPayload filterPayload) {
		SlotRound slotRound = filterPayload.getSlotRound();
		
		
		GoldenBoyAndJadeGirlStackFeature feature = new GoldenBoyAndJadeGirlStackFeature();
		feature.executeFeature(filterPayload.getSlotRound(), filterPayload.getGame(), filterPayload.getGameConfig(), filterPayload.getRandomNumberGenerator());
		
		if (feature.didSwap()) {
			filterPayload.getSlotRound().getLastSpinResult().getFeatureTriggered().add(feature);
		}

		// This runs after the stack swap, so the wild reels overwrite any symbols that were
		// substituted for STACKS.
		if (slotRound.isPendingBonus()) {
			GoldenBoyAndJadeGirlWildFeature wildFeature = new GoldenBoyAndJadeGirlWildFeature();
			wildFeature.executeFeature(slotRound, filterPayload.getGame(), filterPayload.getGameConfig(), filterPayload.getRandomNumberGenerator());
			slotRound.getLastSpinResult().getFeatureTriggered().add(wildFeature);
		}
		
	}

}
