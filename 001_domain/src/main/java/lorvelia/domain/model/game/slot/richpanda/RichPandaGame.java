/*
 * Describes a slot game with a fixed game id whose only configurable part is one result filter,
 * handed back to callers as a single-element list.
 */
package lorvelia.domain.model.game.slot.richpanda;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class RichPandaGame extends AbstractGame {
    
    SlotFilter resultFilter;

    public RichPandaGame(){
        setGameId("NG-0008");
    }
    
    @Override
    public List<SlotFilter> getFilters() {
        return null;
    }    
    
    @Override
    public List<SlotFilter> getResultFilters() {
        // One entry holding the field as it stands, so an unset filter shows up as a null element.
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
