/*
 * Holds one scatter-count-to-spins pair; SavannahKingFeature.getType picks entries by list
 * position rather than by this scatterCount field, and an unset spins stays 0.
 */
package lorvelia.domain.model.game.slot.savannahking;

import lorvelia.domain.model.game.slot.feature.SlotChoice;

public class SavannahKingType extends SlotChoice {
    private int scatterCount;
    private int spins;

    public int getScatterCount() {
        return scatterCount;
    }

    public void setScatterCount(int scatterCount) {
        this.scatterCount = scatterCount;
    }

    public int getSpins() {
        return spins;
    }

    public void setSpins(int spins) {
        this.spins = spins;
    }
}
