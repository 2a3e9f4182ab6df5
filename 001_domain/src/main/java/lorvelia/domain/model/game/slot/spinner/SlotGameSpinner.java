/*
 * Produces one column of visible symbols per reel by picking a weighted random stop and reading
 * consecutive symbols down the strip, wrapping back to the top. getRandomIndex draws a number
 * within the summed weights and returns the symbol whose cumulative weight band holds it. spinReel
 * uses that index as the first row, but for reels marked independent it draws a new stop for every
 * row. The two spinReels overloads differ only in whether the reels come from the config or from
 * the caller, and both take the row count from the config.
 */
package lorvelia.domain.model.game.slot.spinner;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SlotGameSpinner implements SlotSpinner {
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

        return spinnedReels;
    }

    protected SpinnedReel spinReel(
        GameConfig.Reel reel,
        int rows,
        RandomNumberGenerator randomNumberGenerator) {
        SpinnedReel spinnedReel = new SpinnedReel();
        int reelSize = reel.getSymbols().size();
        // Drawn once before the loop; for independent reels row 0 redraws at once, so this first
        // value is discarded after consuming one random number.
        int rand = getRandomIndex(reel, randomNumberGenerator);

        for(int counter = 0; counter < rows; counter++) {
            if(reel.isIndependent()) {
                rand = getRandomIndex(reel, randomNumberGenerator);
            }

            // Wraps past the end of the strip; with 5 symbols, stop 4 and 3 rows, the indices read
            // are 4, 0 and 1.
            if(rand + 1 > reelSize) {
                rand = 0;
            }

            spinnedReel.add(reel.getSymbols().get(rand).getSymbol());
            rand++;
        }
        return spinnedReel;
    }

    protected int getRandomIndex(
        GameConfig.Reel reel,
        RandomNumberGenerator randomNumberGenerator
    ) {
        List<GameConfig.Symbol> symbols = reel.getSymbols();
        int totalWeight = symbols.stream()
            .mapToInt(symbol -> null != symbol.getWeight() ? symbol.getWeight() : 1).sum();

        int randomFromTotal =randomNumberGenerator.nextInt(totalWeight);

        int comulativeWeightStart = 0;
        int comulativeWeightEnd = 0;

        for(int counter = 0; counter < symbols.size(); counter++) {
            comulativeWeightEnd = comulativeWeightStart
                + (null != symbols.get(counter).getWeight()
                    ? symbols.get(counter).getWeight()
                    : 1);
            // Bands are half-open. Example: weights 3, null and 2 give [0,3), [3,4) and [4,6), so
            // a draw of 3 picks index 1.
            if(randomFromTotal >= comulativeWeightStart && randomFromTotal < comulativeWeightEnd) {
                return counter;
            }
            comulativeWeightStart = comulativeWeightEnd;
        }

        // Reached only when the draw lies outside every band, such as a value at or above the
        // total, and falls back to index 0.
        return 0;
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

        return spinnedReels;
    }
}
