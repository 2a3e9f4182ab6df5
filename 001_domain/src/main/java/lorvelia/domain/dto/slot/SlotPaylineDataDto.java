/*
 * Describes one line win: the symbol, how many of a kind, whether a wild took part, the line
 * number, the cell layout as nested string lists, the direction and the prize. It can be filled
 * through setters or made in one step with the nested Builder, whose build copies each staged
 * value into a new instance.
 */
package lorvelia.domain.dto.slot;

import java.util.List;

public class SlotPaylineDataDto {
    private String symbol;
    private int ofKind;
    private boolean wildWin;
    private int lineNumber;
    /**
     * Nested lists of strings; both the setter and the Builder keep the list reference they are
     * given, so later changes to that list show through here.
     */
    private List<List<String>> lineConfig;
    private boolean isRightToLeft;
    private long prize;

    public SlotPaylineDataDto() {
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getOfKind() {
        return ofKind;
    }

    public void setOfKind(int ofKind) {
        this.ofKind = ofKind;
    }

    public boolean isWildWin() {
        return wildWin;
    }

    public void setWildWin(boolean wildWin) {
        this.wildWin = wildWin;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public List<List<String>> getLineConfig() {
        return lineConfig;
    }

    public void setLineConfig(List<List<String>> lineConfig) {
        this.lineConfig = lineConfig;
    }

    public boolean isRightToLeft() {
        return isRightToLeft;
    }

    public void setRightToLeft(boolean rightToLeft) {
        isRightToLeft = rightToLeft;
    }

    public long getPrize() {
        return prize;
    }

    public void setPrize(long prize) {
        this.prize = prize;
    }

    /**
     * Staging copy of every field; each with-method stores one value and returns the same builder,
     * so calls chain in any order. Fields never set keep Java defaults of null, 0 or false.
     */
    public static class Builder{
        private String symbol;
        private int ofKind;
        private boolean wildWin;
        private int lineNumber;
        private List<List<String>> lineConfig;
        private boolean isRightToLeft;
        private long prize;

        public Builder withSymbol(String symbol) {
            this.symbol = symbol;
            return this;
        }

        public Builder withWildWin(boolean wildWin) {
            this.wildWin = wildWin;
            return this;
        }

        public Builder withOfKind(int ofKind) {
            this.ofKind = ofKind;
            return this;
        }

        public Builder withLineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
            return this;
        }

        public Builder withLineConfig(List<List<String>> lineConfig) {
            this.lineConfig = lineConfig;
            return this;
        }

        public Builder withIsRightToLeft(boolean isRightToLeft) {
            this.isRightToLeft = isRightToLeft;
            return this;
        }
        public Builder withPrize(long prize) {
            this.prize = prize;
            return this;
        }

        /**
         * Makes a fresh instance on each call and copies the current staged values into it, so one
         * builder can produce several objects; the lineConfig list is shared between the builder
         * and every result, not copied.
         */
        public SlotPaylineDataDto build(){
            SlotPaylineDataDto slotPaylineDataDto = new SlotPaylineDataDto();
            slotPaylineDataDto.symbol = symbol;
            slotPaylineDataDto.ofKind = ofKind;
            slotPaylineDataDto.wildWin = wildWin;
            slotPaylineDataDto.lineNumber = lineNumber;
            slotPaylineDataDto.lineConfig = lineConfig;
            slotPaylineDataDto.isRightToLeft = isRightToLeft;
            slotPaylineDataDto.prize = prize;
            return slotPaylineDataDto;
        }
    }

}
