/*
 * Declares the Vacation in Bali game, whose only post-spin processing is one result filter that is
 * set from outside after construction.
 */
package lorvelia.domain.model.game.slot.vacationinbali;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class VacationInBaliGame extends AbstractGame {
    //no filter for this game
    @Override
    public List<SlotFilter> getFilters() {
        return null;
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        // Each call builds a new one-item list; if resultFilter was never set, the list holds a
        // single null rather than being empty.
        List<SlotFilter> filters = new ArrayList<>();
        filters.add(resultFilter);
        return filters;
    }

    SlotFilter resultFilter;

    public VacationInBaliGame() {
        // Every instance gets this fixed game id when it is constructed.
        this.setGameId("NG-0098");
    }

    public SlotFilter getResultFilter() {
        return resultFilter;
    }

    public void setResultFilter(SlotFilter resultFilter) {
        this.resultFilter = resultFilter;
    }
}
