/*
 * Mutable pair of a line count and a whole-unit default bet amount for that count; SlotBet holds a
 * list of these.
 */
package lorvelia.domain.model.game.slot;

public class SlotLineBet {

    private int     line;
    private long    defaultBetAmount;

    public int getLine() {
        return line;
    }

    public void setLine(final int line) {
        this.line = line;
    }

    public long getDefaultBetAmount() {
        return defaultBetAmount;
    }

    public void setDefaultBetAmount(final long defaultBetAmount) {
        this.defaultBetAmount = defaultBetAmount;
    }
}
