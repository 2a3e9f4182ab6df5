/*
 * Same shape as the plain Fafafa game, with its own game id. Both filter getters hand back fresh
 * empty lists, so only the shared spin, evaluation and result steps apply.
 */
package lorvelia.domain.model.game.slot.fafafaXL;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class FafafaXLGame extends AbstractGame {
    public FafafaXLGame() {
        this.setGameId("M4-0099");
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
