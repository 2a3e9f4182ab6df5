/*
 * Wraps one symbol name for output; it is set once in the constructor.
 */
package lorvelia.domain.dto.slot;

public class SlotSymbolDto {
    private String symbol;

    public SlotSymbolDto(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
