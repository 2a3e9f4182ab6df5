/*
 * Records a scatter win: the symbol, its count, the cells as nested string lists and the prize,
 * all set at construction and changeable later through setters.
 */
package lorvelia.domain.dto.slot;

import java.util.List;

public class SlotScatterWinDto {
    private String symbol;
    private int ofKind;
    private List<List<String>> lineConfig;
    private long prize;
    /**
     * The third argument is named position but fills lineConfig, the same field getLineConfig
     * returns; the list is kept by reference.
     */
    public SlotScatterWinDto(String symbol, int ofKind, List<List<String>> position, long prize) {
        this.symbol = symbol;
        this.ofKind = ofKind;
        this.lineConfig = position;
        this.prize = prize;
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

    public List<List<String>> getLineConfig() {
        return lineConfig;
    }

    public void setLineConfig(List<List<String>> position) {
        this.lineConfig = position;
    }

    public long getPrize() {
        return prize;
    }

    public void setPrize(long prize) {
        this.prize = prize;
    }


}
