/*
 * Wraps one reel's symbols as a list; the only constructor needs that list and keeps the reference
 * it is given.
 */
package lorvelia.domain.dto.slot;

import java.util.List;

public class SlotReelDto {
    private List<SlotSymbolDto> symbols;

    public SlotReelDto(List<SlotSymbolDto> symbols) {
        this.symbols = symbols;
    }

    public List<SlotSymbolDto> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<SlotSymbolDto> symbols) {
        this.symbols = symbols;
    }
}
