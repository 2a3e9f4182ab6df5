/*
 * Identifies the Cat Kingdom game with id NG-1000 and exposes two injected filters, one as its
 * only spin filter and one as its only result filter, each wrapped in a new list on every call.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class CatKingdomGame extends AbstractGame {
    SlotFilter resultFilter;
    SlotFilter filter;

    public CatKingdomGame() {
        this.setGameId("NG-1000");
    }

    @Override
    public List<SlotFilter> getFilters() {
        List<SlotFilter> filters = new ArrayList<>();
        // An unset filter leaves a single null in the list rather than an empty list.
        filters.add(this.filter);
        return filters;
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        List<SlotFilter> resultFilters = new ArrayList<>();
        // The same holds here when no result filter has been set.
        resultFilters.add(this.resultFilter);
        return resultFilters;
    }

    public SlotFilter getResultFilter() {
        return this.resultFilter;
    }

    public void setResultFilter(SlotFilter resultFilter) {
        this.resultFilter = resultFilter;
    }

    public SlotFilter getFilter() {
        return this.filter;
    }

    public void setFilter(SlotFilter filter) {
        this.filter = filter;
    }
}
