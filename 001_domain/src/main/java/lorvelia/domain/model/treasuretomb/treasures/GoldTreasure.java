/*
 * Gold treasures have type GOLD, the coin type's string as subtype, no item and the given payout
 * multiplier.
 */
package lorvelia.domain.model.treasuretomb.treasures;

import lorvelia.domain.enums.treasuretomb.GoldCoinType;
import lorvelia.domain.enums.treasuretomb.TreasureType;

public class GoldTreasure extends Treasure {
    public GoldTreasure() {}

    public GoldTreasure(GoldCoinType subtype, double payout) {
        super(TreasureType.GOLD, subtype.toString(), null, payout);
    }
}
