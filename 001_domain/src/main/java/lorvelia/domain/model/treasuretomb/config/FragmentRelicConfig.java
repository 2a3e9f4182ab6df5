/*
 * Maps a random number in 0 to 9999 to a fragment rarity and returns a new fragment of that type.
 */
package lorvelia.domain.model.treasuretomb.config;

import java.util.EnumMap;
import java.util.Map;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class FragmentRelicConfig implements Selectable<Treasure> {

    private Map<FragmentType, RandomConfig> map;

    /**
     * The bands are not equal: UNCOMMON has 2600 values, RARE and EPIC 2500 each, and LEGENDARY
     * 2400. For example, a draw of 7600 gives LEGENDARY.
     */
    public FragmentRelicConfig() {
        map = new EnumMap<>(FragmentType.class);
        map.put(FragmentType.UNCOMMON, new RandomConfig(0, 2600));
        map.put(FragmentType.RARE, new RandomConfig(2600, 5100));
        map.put(FragmentType.EPIC, new RandomConfig(5100,7600));

    map.put(FragmentType.LEGENDARY, new RandomConfig(7600, 10000));
    }

    @Override
    public Treasure select(long random) {
        for (Map.Entry<FragmentType, RandomConfig> entry : map.entrySet()) {
            if (entry.getValue().isInBounds(random)) {
                return new FragmentRelic(entry.getKey());
            }
        }

        // Draws outside 0 to 9999 match no band and give null.
        return null;
    }
}
