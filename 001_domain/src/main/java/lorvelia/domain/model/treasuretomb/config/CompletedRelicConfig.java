/*
 * Maps a random number to a completed relic rarity, and attaches that rarity's payout multiplier
 * from a fixed table.
 */
package lorvelia.domain.model.treasuretomb.config;

import java.util.EnumMap;
import java.util.Map;

import lorvelia.domain.enums.treasuretomb.RelicType;
import lorvelia.domain.model.treasuretomb.treasures.CompletedRelic;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class CompletedRelicConfig implements Selectable<Treasure> {

    private Map<RelicType, RandomConfig> map;

    /**
     * Payout multipliers by rarity, shared by select and getPayout.
     */
    private static final Map<RelicType, Double> PAYOUT_MODIFIER_TABLE;
    static {
        PAYOUT_MODIFIER_TABLE = new EnumMap<>(RelicType.class);
        PAYOUT_MODIFIER_TABLE.put(RelicType.UNCOMMON, 0.5);
        PAYOUT_MODIFIER_TABLE.put(RelicType.RARE, 1.0);
        PAYOUT_MODIFIER_TABLE.put(RelicType.EPIC, 5.0);
        PAYOUT_MODIFIER_TABLE.put(RelicType.LEGENDARY, 20.0);
    }

    public CompletedRelicConfig() {
        map = new EnumMap<>(RelicType.class);
        // Four equal bands of 2500 across 0 to 9999; for example, a draw of 5000 falls in [5000,
        // 7500) and gives EPIC with multiplier 5.0.
        map.put(RelicType.UNCOMMON, new RandomConfig(0, 2500));
        map.put(RelicType.RARE, new RandomConfig(2500, 5000));
        map.put(RelicType.EPIC, new RandomConfig(5000, 7500));
        map.put(RelicType.LEGENDARY, new RandomConfig(7500, 10000));
    }

    @Override
    public Treasure select(long random) {
        for (Map.Entry<RelicType, RandomConfig> entry : map.entrySet()) {
            if (entry.getValue().isInBounds(random)) {
                return new CompletedRelic(entry.getKey(), PAYOUT_MODIFIER_TABLE.get(entry.getKey()));
            }
        }

        // Reached for draws below 0 or at 10000 and above.
        return null;
    }

    /**
     * The table value is unboxed, so a type with no entry throws NullPointerException.
     */
    public static double getPayout(RelicType relicType) {
        return PAYOUT_MODIFIER_TABLE.get(relicType);
    }
}
