/*
 * Contract for a game whose doSpin chains its spinner, two filter lists and evaluator over one
 * FilterPayload, with config looked up by rtp and features by enum, all tied to the game id.
 */
package lorvelia.domain.model.game.factory;

import java.util.List;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.evaluator.SlotEvaluator;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.spinner.SlotSpinner;

public interface Game {

	public void setGameId(String gameId);
	
	public String getGameId();
	
	public GameConfig getGameConfig(String rtp);

	public SlotSpinner getSpinner();

	public List<SlotFilter> getFilters();
	
	public SlotEvaluator getEvaluator();

	public List<SlotFilter> getResultFilters();
	
	public SlotFeature getFeature(SlotFeatureEnum feature);

	public void doSpin(FilterPayload filterPayload);
	
}
