/*
 * Holds the game's spin filter and result filter, which are supplied through setters. Each getter
 * list method returns a new one-element list on every call. The game id is fixed in the
 * constructor.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class GoldenBoyAndJadeGirlGame extends AbstractGame {

	SlotFilter resultFilter;
	SlotFilter filter;
	
	public GoldenBoyAndJadeGirlGame() {
		setGameId("NG-1004");
	}
	
	@Override
	public List<SlotFilter> getFilters() {
		// If setFilter was never called, the single entry in this list is null.
		List<SlotFilter> filters = new ArrayList<SlotFilter>();
		filters.add(filter);
		return filters;
	}
	
	@Override
	public List<SlotFilter> getResultFilters() {
		List<SlotFilter> resultFilters = new ArrayList<SlotFilter>();
		resultFilters.add(resultFilter);
		return resultFilters;
	}

	public SlotFilter getResultFilter() {
		return resultFilter;
	}

	public void setResultFilter(SlotFilter resultFilter) {
		this.resultFilter = resultFilter;
	}

	public SlotFilter getFilter() {
		return filter;
	}

	public void setFilter(SlotFilter filter) {
		this.filter = filter;
	}
}
