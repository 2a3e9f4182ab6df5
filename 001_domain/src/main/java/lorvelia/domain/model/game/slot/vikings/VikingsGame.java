/*
 * Declares the Vikings game, with one spin filter and one result filter, both set from outside
 * after construction.
 */
package lorvelia.domain.model.game.slot.vikings;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class VikingsGame extends AbstractGame {
    @Override
    public List<SlotFilter> getFilters() {
        // Each call returns a new one-item list; an unset filter gives a list holding null, not an
        // empty list.
        List<SlotFilter> filters = new ArrayList<>();
        filters.add(filter);
        return filters;
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        List<SlotFilter> filters = new ArrayList<>();
        filters.add(resultFilter);
        return filters;
    }

    SlotFilter resultFilter;
    SlotFilter filter;

    public SlotFilter getResultFilter() {
        return resultFilter;
    }

    public void setResultFilter(SlotFilter resultFilter) {
        this.resultFilter = resultFilter;
    }

    public VikingsGame() {
        // Every instance carries this fixed game id from construction.
        this.setGameId("NG-1001");
    }

    public SlotFilter getFilter() {
        return filter;
    }

    public void setFilter(SlotFilter filter) {
        this.filter = filter;
    }
}
