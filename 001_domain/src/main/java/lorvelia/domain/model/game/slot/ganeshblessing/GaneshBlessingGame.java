/*
 * Defines the game with a fixed game id. It has no extra spin filters, and its result filter list
 * holds the single injected result filter.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class GaneshBlessingGame extends AbstractGame{
	
	SlotFilter resultFilter;
	
	public GaneshBlessingGame() {
		super();
		setGameId("NG-1003");
	}
	
	@Override
	public List<SlotFilter> getFilters() {
		// A null list tells the free spin path to skip its extra filter loop.
		return null;
	}

	@Override
	public List<SlotFilter> getResultFilters() {
		// A new list is built on each call and always holds exactly the stored filter, which is
		// null until setResultFilter is called.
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
