/*
 * Holds a slot bet as a whole-unit default amount, optionally along with the line count and
 * per-line stake that produced it.
 */
package lorvelia.domain.model.game.slot;

import java.util.List;

public class SlotBet {
    private long                defaultBetAmount;
    private double              betPerLine;
    private int                 line;

    private List<SlotLineBet>   lineBet;

    public SlotBet() {
    }

    public SlotBet(final int line, final double betPerLine) {
        // The product is truncated toward zero, so 25 lines at 1.5 gives 37 rather than 37.5.
        this.defaultBetAmount = (long) (line * betPerLine);
        this.line = line;
        this.betPerLine = betPerLine;
    }

    public SlotBet(final double defaultBetAmount) {
        // Only the amount is set; line and betPerLine stay at zero and any fraction is dropped.
        this.defaultBetAmount = (long) defaultBetAmount;
    }

    public long getDefaultBetAmount() {
        return defaultBetAmount;
    }

    public double getBetPerLine() {
        return betPerLine;
    }

    public int getLine() {
        return line;
    }

    public List<SlotLineBet> getLineBet() {
        return lineBet;
    }
}
