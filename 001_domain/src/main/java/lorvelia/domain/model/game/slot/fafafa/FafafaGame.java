/*
 * Game definition that sets its game id on construction and returns new empty filter and
 * result-filter lists, so no game-specific filters run during its free spins.
 */
package lorvelia.domain.model.game.slot.fafafa;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class FafafaGame extends AbstractGame {

    public FafafaGame() {
        this.setGameId("M4-0086");
    }

    @Override
    public List<SlotFilter> getFilters() {
        return new ArrayList<>();
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        return new ArrayList<>();
    }
}
