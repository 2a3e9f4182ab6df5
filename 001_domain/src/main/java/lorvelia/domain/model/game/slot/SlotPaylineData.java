/*
 * Describes one payline result: the matched symbol, how many of a kind, the prize, the line number
 * and layout, the direction, and wild details. Most fields are plain getters and setters, while
 * wildCountFromStart also has an increment for counting wilds one at a time. wildCountFromStart
 * and anyWin are marked JsonIgnore, so Jackson neither writes nor reads them and they serve only
 * as in-memory working state.
 */
package lorvelia.domain.model.game.slot;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class SlotPaylineData {

    private String          symbol;
    private int             ofKind;
    private long            prize;
    private boolean         wildWin;
    private int             lineNumber;
    /**
     * Starts as an empty list rather than null, so callers can add rows straight away unless
     * setLineConfig replaces it with null.
     */
    private List<List<String>> lineConfig = new ArrayList<>();
    private boolean         isRightToLeft;
    private long            wildMultiplier;

    @JsonIgnore
    private int wildCountFromStart;
    @JsonIgnore
    private boolean anyWin;

    public SlotPaylineData() {
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(final String symbol) {
        this.symbol = symbol;
    }

    public int getOfKind() {
        return ofKind;
    }

    public void setOfKind(final int ofKind) {
        this.ofKind = ofKind;
    }

    public long getPrize() {
        return prize;
    }

    public void setPrize(final long prize) {
        this.prize = prize;
    }


    public boolean isWildWin() {
        return wildWin;
    }

    public void setWildWin(final boolean wildWin) {
        this.wildWin = wildWin;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(final int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public List<List<String>> getLineConfig() {
        return lineConfig;
    }

    public void setLineConfig(final List<List<String>> lineConfig) {
        this.lineConfig = lineConfig;
    }

    public boolean isRightToLeft() {
        return isRightToLeft;
    }

    public void setRightToLeft(final boolean rightToLeft) {
        isRightToLeft = rightToLeft;
    }

    public long getWildMultiplier() {
        return wildMultiplier;
    }

    public void setWildMultiplier(final long wildMultiplier) {
        this.wildMultiplier = wildMultiplier;
    }

    public int getWildCountFromStart() {
        return wildCountFromStart;
    }

    /**
     * Adds one to the running count; setWildCountFromStart below can reset it or set it directly.
     */
    public void incrementWildCountFromStart() {
        this.wildCountFromStart ++;
    }

    public boolean isAnyWin() {
        return anyWin;
    }

    public void setAnyWin(final boolean anyWin) {
        this.anyWin = anyWin;
    }

    public void setWildCountFromStart(final int wildCountFromStart) {
        this.wildCountFromStart = wildCountFromStart;
    }
}
