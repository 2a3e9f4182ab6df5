package lorvelia.domain.model.game.slot.spinner;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

/**
 * Always shows exactly three symbols, centred on the drawn stop, ignoring rows and the independent
 * flag.
 */
public class SlotGameSpinnerForFaFaFa extends SlotGameSpinner {

    @Override
    protected SpinnedReel spinReel(GameConfig.Reel reel, int rows, RandomNumberGenerator randomNumberGenerator) {
        SpinnedReel spinnedReel = new SpinnedReel();
        // reelSize here is the last valid index, not the count.
        int reelSize = reel.getSymbols().size() - 1;
        int rand = getRandomIndex(reel, randomNumberGenerator);

        int randomPreviousVal = rand - 1;
        int randomPreviousNext = rand + 1;

        // Stop at index 0 shows the last symbol above it, wrapping the strip.
        if(randomPreviousVal == -1) {
            spinnedReel.add(reel.getSymbols().get(reelSize).getSymbol());
        } else {
            spinnedReel.add(reel.getSymbols().get(randomPreviousVal).getSymbol());
        }
        spinnedReel.add(reel.getSymbols().get(rand).getSymbol());

        // Stop at the last index shows the first symbol below it.
        if(randomPreviousNext > reelSize) {
            spinnedReel.add(reel.getSymbols().get(0).getSymbol());
        } else {
            spinnedReel.add(reel.getSymbols().get(randomPreviousNext).getSymbol());
        }

        return spinnedReel;
    }
}
