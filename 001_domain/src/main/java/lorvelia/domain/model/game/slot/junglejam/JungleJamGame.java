/*
 * Defines a slot game with a fixed game id, no pre-spin filters and a single injected result
 * filter that it returns as its result filter list.
 */
package lorvelia.domain.model.game.slot.junglejam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class JungleJamGame extends AbstractGame {
    
    SlotFilter resultFilter;

    public JungleJamGame() {
        setGameId("NG-1012");
    }

    @Override
    public List<SlotFilter> getFilters() {
        return Collections.emptyList();
    }    
    
    @Override
    public List<SlotFilter> getResultFilters() {
        // A new one-element list is built on each call; its element is null until setResultFilter
        // runs.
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
