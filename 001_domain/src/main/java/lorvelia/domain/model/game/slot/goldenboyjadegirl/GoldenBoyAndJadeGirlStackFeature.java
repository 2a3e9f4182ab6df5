/*
 * Replaces every STACKS symbol on the latest spin result with one symbol drawn at random, so all
 * stacked positions in that spin show the same symbol. It keeps the original reels and a mask in
 * which unchanged positions are shown as '*'. The new reels are then written back into the spin
 * result's own list.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotSwapSymbolFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class GoldenBoyAndJadeGirlStackFeature extends SlotSwapSymbolFeature {

	private static final long serialVersionUID = 1L;

	@Override
	public void executeFeature(SlotRound slotRound, Game game,
			GameConfig gameConfig,
			RandomNumberGenerator randomNumberGenerator) {
		
		List<SpinnedReel> reels = slotRound.getLastSpinResult().getReels();
		
		// pick a random symbol to replace every STACKS symbol
		List<String> randomSymbols = Arrays.asList("PIC1","PIC2","PIC3","PIC4","A","K","Q","J","T");
		// One draw per spin picks an index from 0 to 8 in the fixed symbol list.
		int stackNumber = randomNumberGenerator.nextInt(randomSymbols.size());
		String stackSymbol =  randomSymbols.get(stackNumber);
		
		List<SpinnedReel> newReels = new ArrayList<SpinnedReel>();
		
		this.originalReels.addAll(reels);
		for (SpinnedReel reel : reels) {

			SpinnedReel newReel = new SpinnedReel();
			SpinnedReel swappedReel = new SpinnedReel();
			for (String sybol : reel.getSymbols()) {
				// The match ignores case. Each matched position calls swap(), so a spin with no
				// STACKS never calls it.
				if (sybol.equalsIgnoreCase("STACKS")) {
					newReel.add(stackSymbol);
					swappedReel.add(stackSymbol);
					swap();
				} else {
					newReel.add(sybol);
					swappedReel.add("*");
				}
			}
			newReels.add(newReel);
			swappedReels.add(swappedReel);
		}
		// The same list is cleared and refilled rather than replaced, so the change stays visible
		// through the spin result that owns the list.
		reels.clear();
		reels.addAll(newReels);
		setComplete(true);
	}

}
