/*
 * Identifies the Caishens game with id NG-0063, adds no extra spin filters, and returns its one
 * injected result filter, in a new list on each call, as the only result filter.
 */
package lorvelia.domain.model.game.slot.caishens;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class CaishensGame extends AbstractGame {
    SlotFilter resultFilter;

    public CaishensGame() {
        this.setGameId("NG-0063");
    }

    @Override
    public List<SlotFilter> getFilters() {
        return new ArrayList<>();
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        List<SlotFilter> resultFilters = new ArrayList<>();
        // If setResultFilter was never called, the list holds a single null.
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
