/*
 * Builds relic treasures whose type is RELIC and whose subtype string comes from the given
 * RelicType.
 */
package lorvelia.domain.model.treasuretomb.treasures;

import lorvelia.domain.enums.treasuretomb.RelicType;
import lorvelia.domain.enums.treasuretomb.TreasureType;

public class CompletedRelic extends Treasure {
    public CompletedRelic() {}

    public CompletedRelic(RelicType subtype, String item, double payout) {
        super(TreasureType.RELIC, subtype.toString(), item, payout);
    }

    /**
     * The item is whatever the subtype's rarity yields from getRandomItem, stored as its string
     * form.
     */
    public CompletedRelic(RelicType subtype, double payout) {
        super(TreasureType.RELIC, subtype.toString(), subtype.getRarity().getRandomItem()
            .toString(), payout);
    }
}
