/*
 * Spins every reel to the full configured row count as the base spinner does, then cuts each reel
 * down to its own height from the config's per-reel row list, replacing the contents of the
 * returned list in place.
 */
package lorvelia.domain.model.game.slot.spinner;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SlotGameSpinnerWithCustomizer extends SlotGameSpinner{

    @Override
    public List<SpinnedReel> spinReels(
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    ) {
        List<SpinnedReel> spinnedReels = new ArrayList<>();
        for(GameConfig.Reel reel : gameConfig.getReels()) {
            spinnedReels.add(spinReel(
                reel,
                gameConfig.getRows(),
                randomNumberGenerator
            ));
        }

        applyRowCustomize(gameConfig, spinnedReels);
        return spinnedReels;
    }

    @Override
    public List<SpinnedReel> spinReels(
        List<GameConfig.Reel> reels,
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    ) {
        List<SpinnedReel> spinnedReels = new ArrayList<>();
        for(GameConfig.Reel reel : reels) {
            spinnedReels.add(spinReel(
                reel,
                gameConfig.getRows(),
                randomNumberGenerator
            ));
        }

        applyRowCustomize(gameConfig, spinnedReels);
        return spinnedReels;
    }

    private void applyRowCustomize(GameConfig gameConfig, List<SpinnedReel> spinnedReels) {
        List<SpinnedReel> newSpinnedReels = new ArrayList<>();
        List<Integer> rowCustomize = gameConfig.getRowsCustomize();
        // Loops over the config's reel count rather than the spun list, so the spun list must be
        // at least that long and rowsCustomize needs one entry per reel. Example: 4 rows with
        // rowsCustomize [3,4,4,3] keeps the top 3, 4, 4 and 3 symbols.
        for(int counter = 0; counter < gameConfig.getReels().size(); counter++) {
            SpinnedReel reel = new SpinnedReel();
            // subList is a view of the spun symbols, so changes to one list show in the other, and
            // a height above the spun row count throws.
            reel.setSymbols(spinnedReels.get(counter).getSymbols()
                .subList(0, rowCustomize.get(counter)));
            newSpinnedReels.add(reel);
        }
        spinnedReels.clear();
        spinnedReels.addAll(newSpinnedReels);
    }
}
