/*
 * Holds one payline's wild-win record for the single-line wild multiplier feature: its line
 * number, its wild multiplier as an int, and a grid showing where wilds sat on that line.
 */
package lorvelia.domain.model.game.slot.solfire;

import java.util.List;

public class SingleLineWildMultiplierDetails {
    private int lineNumber;
    private int wildMultiplier;
    /**
     * One inner list per reel; each entry is the row index string where a wild sat on the line, or
     * "*" where none did.
     */
    private List<List<String>> wildConfig;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getWildMultiplier() {
        return wildMultiplier;
    }

    public void setWildMultiplier(int wildMultiplier) {
        this.wildMultiplier = wildMultiplier;
    }

    public List<List<String>> getWildConfig() {
        return wildConfig;
    }

    public void setWildConfig(List<List<String>> wildConfig) {
        this.wildConfig = wildConfig;
    }
}
