/*
 * Picks one of two gold coin treasures, each with its own fixed multiplier, from a random number.
 */
package lorvelia.domain.model.treasuretomb.config;

import lorvelia.domain.enums.treasuretomb.GoldCoinType;
import lorvelia.domain.model.treasuretomb.treasures.GoldTreasure;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class GoldCoinConfig implements Selectable<Treasure> {
    @Override
    public Treasure select(long random) {
        // The split is at 5000: a draw of 4999, or any negative draw, gives the handful; a draw of
        // 5000 or more gives the pouch.
        if (random < 5000) {
            return new GoldTreasure(GoldCoinType.HANDFUL_GOLD_COIN, 0.1);
        }
        return new GoldTreasure(GoldCoinType.POUCH_GOLD_COIN, 0.2);
    }
}
