/*
 * Picks the treasure category for a chest by mapping a random number to one of three range-based
 * configs. A single shared instance is created lazily, and its map is filled once in the private
 * constructor.
 */
package lorvelia.domain.model.treasuretomb.config;

import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class ChestRandomConfig implements Selectable<Selectable<Treasure>> {

    private static ChestRandomConfig instance;

    /**
     * The method is synchronized so that threads calling it at the same time cannot create two
     * instances.
     */
    public static synchronized ChestRandomConfig getInstance() {
        if (instance == null) {
            instance = new ChestRandomConfig();
        }

        return instance;
    }

    private final Map<Selectable<Treasure>, RandomConfig> map;

    private ChestRandomConfig() {
        map = new HashMap<>();
        // The ranges are half-open and do not overlap: fragments cover 0 to 5399, completed relics
        // 5400 to 5499, and gold 5500 to 6699. For example, a draw of 5450 selects
        // CompletedRelicConfig.
        map.put(new FragmentRelicConfig(), new RandomConfig(0, 5400));
        map.put(new CompletedRelicConfig(), new RandomConfig(5400, 5500));
        map.put(new GoldCoinConfig(), new RandomConfig(5500, 6700));
    }

    @Override
    public Selectable<Treasure> select(long random) {
        // The HashMap has no set order, but because the ranges never overlap, at most one entry
        // can match; a draw below 0 or at 6700 or above returns null.
        for (Map.Entry<Selectable<Treasure>, RandomConfig> entry : map.entrySet()) {
            if (entry.getValue().isInBounds(random)) {
                return entry.getKey();
            }
        }

        return null;
    }
}
