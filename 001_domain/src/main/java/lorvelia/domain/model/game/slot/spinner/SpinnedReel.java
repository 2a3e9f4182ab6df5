/*
 * Visible symbols of one spun reel, in the order they were added, kept in a list that is created
 * on first access.
 */
package lorvelia.domain.model.game.slot.spinner;

import java.util.ArrayList;
import java.util.List;

public class SpinnedReel {
    private List<String> symbols;

    public List<String> getSymbols() {
        if(symbols == null) {
            symbols = new ArrayList<>();
        }
        return symbols;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SpinnedReel add(String symbol) {
        getSymbols().add(symbol);
        return this;
    }
}
