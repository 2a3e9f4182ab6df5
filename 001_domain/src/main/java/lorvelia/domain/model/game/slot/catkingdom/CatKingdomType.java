/*
 * Holds one Cat Kingdom free spin tier: a scatter count and the spins it awards, which
 * CatKingdomFeature picks by list position rather than by scatterCount.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import lorvelia.domain.model.game.slot.feature.SlotChoice;

public class CatKingdomType extends SlotChoice {
    private int scatterCount;
    private int spins;

    public int getScatterCount() {
        return this.scatterCount;
    }

    public void setScatterCount(int scatterCount) {
        this.scatterCount = scatterCount;
    }

    public int getSpins() {
        return this.spins;
    }

    public void setSpins(int spins) {
        this.spins = spins;
    }
}
