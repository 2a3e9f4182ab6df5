/*
 * Sets up a slot game that has no spin filters and a single result filter supplied through the
 * setter. The game id is fixed in the constructor. The result-filter list is rebuilt on every call
 * and holds exactly one entry, which is null until setResultFilter is called.
 */
package lorvelia.domain.model.game.slot.godsofgiza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class GodsOfGizaGame extends AbstractGame {

	SlotFilter resultFilter;
	
	public GodsOfGizaGame() {
		setGameId("GIZA_M4_V1_RECORDER");
	}
	
	@Override
	public List<SlotFilter> getFilters() {
		return Collections.emptyList();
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

}
