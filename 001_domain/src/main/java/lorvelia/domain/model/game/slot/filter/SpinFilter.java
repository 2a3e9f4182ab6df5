/*
 * First step of a spin pipeline: it produces reel contents and appends them to the round as a new
 * spin result tagged with the payload's type. Forced reels take precedence and are copied as they
 * are. Otherwise the payload's reels are spun when set, and failing that the config for the
 * round's RTP is used. Later filters find this result through the round's last spin result.
 */
package lorvelia.domain.model.game.slot.filter;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.spinner.SlotSpinner;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

public class SpinFilter implements SlotFilter {

	@Override
	public void filter(FilterPayload filterPayload) {
		Game game = filterPayload.getGame();
		List<GameConfig.Reel> forceReels = filterPayload.getForceReels();
		SlotRound slotRound = filterPayload.getSlotRound();

		// This RTP-based config feeds only the default spin; the reel-override branch spins with
		// the payload's own gameConfig instead.
		GameConfig gameConfig = game.getGameConfig(slotRound.getRtp());
		SlotSpinner slotSpinner = game.getSpinner();
		List<SpinnedReel> reels = null;
		if (forceReels == null) {
			if (filterPayload.getReels() == null)
				reels = slotSpinner.spinReels(gameConfig, filterPayload.getRandomNumberGenerator());
			else
				reels = slotSpinner.spinReels(filterPayload.getReels(), filterPayload.getGameConfig(),
						filterPayload.getRandomNumberGenerator());
		} else {
			reels = convertReels(forceReels);
		}

		SlotSpinResult spinResult = new SlotSpinResult();
		spinResult.setReels(reels);
		spinResult.setType(filterPayload.getType());
		// Appended rather than replacing, so getLastSpinResult in later filters refers to this
		// result.
		slotRound.addSpinResult(spinResult);
	}

	/**
	 * Copies each forced symbol in order into a SpinnedReel, one per configured reel, with no
	 * randomness.
	 */
	private List<SpinnedReel> convertReels(List<GameConfig.Reel> forceReels) {
		List<SpinnedReel> result = new ArrayList<>();
		SpinnedReel spinnedReel = null;
		for (GameConfig.Reel reel : forceReels) {
			spinnedReel = new SpinnedReel();
			for (GameConfig.Symbol symbol : reel.getSymbols()) {
				spinnedReel.add(symbol.getSymbol());
			}
			result.add(spinnedReel);
		}
		return result;
	}
}
