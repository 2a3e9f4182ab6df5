/*
 * Declares a slot game whose constructor fixes its game id, whose pre-spin filters are a new empty
 * list on every call, and whose result filters are just the one filter injected through the
 * setter.
 */
package lorvelia.domain.model.game.slot.reindeerwildwinsxl;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class ReindeerWildWinsXLGame extends AbstractGame {

    SlotFilter resultFilter;

    public ReindeerWildWinsXLGame(){
        setGameId("M4-0100");
    }

    @Override
    public List<SlotFilter> getFilters() {
        return new ArrayList<>();
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        // Built anew on each call, so adding to the returned list does not change the game.
        List<SlotFilter> resultFilters = new ArrayList<>();
        resultFilters.add(resultFilter);
        return resultFilters;
    }

    public SlotFilter getResultFilter() {
        return resultFilter;
    }

    public void setResultFilter(SlotFilter resultFilter) {
        this.resultFilter = resultFilter;
    }

}
