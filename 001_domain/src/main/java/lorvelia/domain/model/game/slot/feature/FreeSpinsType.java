/*
 * Plain serializable holder of two ints with getters and setters; both stay 0 until a setter is
 * called.
 */
package lorvelia.domain.model.game.slot.feature;

import java.io.Serializable;

// Number of free spins awarded for a scatter count
public class FreeSpinsType implements Serializable {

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
