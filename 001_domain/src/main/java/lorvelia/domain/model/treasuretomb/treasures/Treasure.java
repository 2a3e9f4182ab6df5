/*
 * Holds the state shared by every treasure kind: type and subtype as strings, an optional item and
 * a payout that scales a bet into a win.
 */
package lorvelia.domain.model.treasuretomb.treasures;

import lorvelia.domain.enums.treasuretomb.TreasureType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class Treasure {
    private String type;
    private String subtype;
    private String item;
    private double payout;

    protected Treasure() {}

    public Treasure(TreasureType type, String subtype, String item, double payout) {
        this.type = type.toString();
        this.subtype = subtype;
        this.item = item;
        this.payout = payout;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getItem() {
        return item;
    }

    @Override
    public String toString() {
        // Reflection also picks up fields declared in subclasses, such as fragmentType.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    public double getPayout() {
        return payout;
    }

    /**
     * The product is truncated toward zero by the cast: payout 1.25 with bet 3 gives 3.75,
     * returned as 3.
     */
    public long calculateWin(long bet) {
        return (long) (payout * bet);
    }

    public void setPayout(double payout) {
        this.payout = payout;
    }
}
