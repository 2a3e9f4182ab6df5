/*
 * Base for games that load their config and features from a GameConfigCreator keyed by the game
 * id, and that run a spin through a fixed chain of filters over one shared FilterPayload. After
 * Spring finishes injection, publishCreation announces the instance with a GameCreationEvent.
 * doSpin runs the spin, the per-game filters, the evaluation and the result filters in that order,
 * and each filter reads and writes the same payload.
 */
package lorvelia.domain.model.game.factory;

import javax.annotation.PostConstruct;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.evaluator.SlotEvaluator;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.model.game.slot.spinner.SlotSpinner;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;

public abstract class AbstractGame implements Game {

	private GameConfigCreator gameConfigCreator;
	private SlotSpinner slotSpinner;
	private SlotEvaluator slotEvaluator;

	private String gameId;

	@Autowired
	protected ApplicationEventPublisher applicationEventPublisher;

	/**
	 * Runs as the init callback after injection, so gameId must already be set by then or the
	 * event carries a null game code.
	 */
	@PostConstruct
	public void publishCreation() {
		GameCreationEvent event = new GameCreationEvent(this, getGameId());
		applicationEventPublisher.publishEvent(event);
	}

	public GameConfigCreator getGameConfigCreator() {
		return gameConfigCreator;
	}

	public void setGameConfigCreator(GameConfigCreator gameConfigCreator) {
		this.gameConfigCreator = gameConfigCreator;
	}

	public void setSlotSpinner(SlotSpinner slotSpinner) {
		this.slotSpinner = slotSpinner;
	}

	public SlotEvaluator getSlotEvaluator() {
		return slotEvaluator;
	}

	public void setSlotEvaluator(SlotEvaluator slotEvaluator) {
		this.slotEvaluator = slotEvaluator;
	}

	@Override
	public SlotSpinner getSpinner() {
		return slotSpinner;
	}

	@Override
	public SlotEvaluator getEvaluator() {
		return slotEvaluator;
	}

	@Override
	public String getGameId() {
		return gameId;
	}

	@Override
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * setGameConfigCreator must have been called first; with no creator set, this and
	 * getGameConfig throw NullPointerException.
	 */
	@Override
	public SlotFeature getFeature(SlotFeatureEnum feature) {
		return getGameConfigCreator().getFeature(getGameId(), feature);
	}

	@Override
	public GameConfig getGameConfig(String rtp) {
		return getGameConfigCreator().getGameConfig(rtp, getGameId());
	}

	/**
	 * Order matters because later filters read what earlier ones left in the payload, so
	 * evaluation runs only after the spin and any custom filters; a null filter list is skipped,
	 * and an empty one loops zero times.
	 */
	@Override
	public void doSpin(FilterPayload filterPayload) {
		SpinFilter spinFilter = new SpinFilter();
		EvaluateFilter evaluateFilter = new EvaluateFilter();

		spinFilter.filter(filterPayload);
		if (getFilters() != null) {
			for (SlotFilter slotFilter : getFilters()) {
				slotFilter.filter(filterPayload);
			}
		}

		evaluateFilter.filter(filterPayload);
		if (getResultFilters() != null) {
			for (SlotFilter slotFilter : getResultFilters()) {
				slotFilter.filter(filterPayload);
			}
		}
	}
}
