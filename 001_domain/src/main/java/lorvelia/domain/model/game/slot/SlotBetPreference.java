/*
 * Mutable pair of a line count and a per-line stake, which SlotGameplay keeps as the player's
 * normal and wild-booster bet choices.
 */
package lorvelia.domain.model.game.slot;

public class SlotBetPreference {

    private int line;
    private double betPerLine;

    public SlotBetPreference(final int line, final double betPerLine) {
        this.line = line;
        this.betPerLine = betPerLine;
    }

    public int getLine() {
        return line;
    }

    public void setLine(final int line) {
        this.line = line;
    }

    public double getBetPerLine() {
        return betPerLine;
    }

    public void setBetPerLine(final double betPerLine) {
        this.betPerLine = betPerLine;
    }
}
