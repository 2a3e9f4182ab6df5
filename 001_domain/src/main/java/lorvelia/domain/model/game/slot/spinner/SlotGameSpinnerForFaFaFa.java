/*
 * Spinner variant that ignores the row count and the independent flag and always returns three
 * symbols: the one before the weighted stop, the stop itself and the one after, wrapping at both
 * ends of the strip.
 */
package lorvelia.domain.model.game.slot.spinner;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SlotGameSpinnerForFaFaFa extends SlotGameSpinner {

    @Override
    protected SpinnedReel spinReel(GameConfig.Reel reel, int rows, RandomNumberGenerator randomNumberGenerator) {
        SpinnedReel spinnedReel = new SpinnedReel();
        int lastIndex = reel.getSymbols().size() - 1;
        int rand = getRandomIndex(reel, randomNumberGenerator);

        int previousIndex = rand - 1;
        int nextIndex = rand + 1;

        // Example: on a strip of 4, stop 0 gives indices 3, 0 and 1, and stop 3 gives 2, 3 and 0.
        if(previousIndex == -1) {
            spinnedReel.add(reel.getSymbols().get(lastIndex).getSymbol());
        } else {
            spinnedReel.add(reel.getSymbols().get(previousIndex).getSymbol());
        }
        spinnedReel.add(reel.getSymbols().get(rand).getSymbol());

        if(nextIndex > lastIndex) {
            spinnedReel.add(reel.getSymbols().get(0).getSymbol());
        } else {
            spinnedReel.add(reel.getSymbols().get(nextIndex).getSymbol());
        }

        return spinnedReel;
    }
}
