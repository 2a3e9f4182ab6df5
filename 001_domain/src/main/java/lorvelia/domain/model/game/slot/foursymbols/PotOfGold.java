package lorvelia.domain.model.game.slot.foursymbols;

import java.io.Serializable;

/**
 * One pot on the reels: its row ("*" for none) and the price it pays.
 */
public class PotOfGold implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Text, so the "*" marker for no row fits beside the row values.
     */
    private String position;
    private long price;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
