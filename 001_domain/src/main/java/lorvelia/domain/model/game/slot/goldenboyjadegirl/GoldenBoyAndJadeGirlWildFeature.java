/*
 * Makes two different, randomly chosen reels on the latest spin result fully WILD. It keeps the
 * original reels and a mask in which untouched positions are shown as '*'. The spin result's reels
 * are then replaced in place.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotSwapSymbolFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class GoldenBoyAndJadeGirlWildFeature extends SlotSwapSymbolFeature {

	private static final long serialVersionUID = 1L;
	
	@Override
	public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,
			RandomNumberGenerator randomNumberGenerator) {

		List<Integer> wildReels = new ArrayList<Integer>();
		// The reel count comes from the game's config for the round's RTP, not from the spun
		// reels. The random indexes run from 0 to reelSize - 1.
		int reelSize = game.getGameConfig(round.getRtp()).getReels().size();
		
		List<SpinnedReel> reels = round.getLastSpinResult().getReels();
		
		List<SpinnedReel> newReels = new ArrayList<SpinnedReel>();
		
		this.originalReels.addAll(reels);

		wildReels.add(randomNumberGenerator.nextInt(reelSize));
		wildReels.add(randomNumberGenerator.nextInt(reelSize));
		
		// if the two reels is same, then get another random reel
		while (wildReels.get(0).equals(wildReels.get(1))) {
			wildReels.set(1,randomNumberGenerator.nextInt(reelSize));
		}
		
		// index tracks each reel's position, because the enhanced for loop has no counter. For
		// example, picks 1 and 3 turn the second and fourth reels WILD.
		int index = 0;
		for (SpinnedReel reel : reels) {
			SpinnedReel newReel = new SpinnedReel();
			SpinnedReel swappedReel = new SpinnedReel();
			for (String symbol : reel.getSymbols()) {
				// Every symbol on a chosen reel becomes WILD, so the reel keeps its height.
				if (wildReels.contains(index)) {
					newReel.add("WILD");
					swappedReel.add("WILD");
				} else {
					newReel.add(symbol);
					swappedReel.add("*");
				}
			}
			newReels.add(newReel);
			swappedReels.add(swappedReel);
			index++;
		}
		reels.clear();
		reels.addAll(newReels);
		setComplete(true);
	}

}
