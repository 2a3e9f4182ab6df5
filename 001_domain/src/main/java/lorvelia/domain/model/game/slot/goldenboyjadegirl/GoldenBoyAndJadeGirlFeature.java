/*
 * Runs the free spins of a bonus round, where the number of spins depends on how many scatters
 * landed. The constructor looks up the award for the scatter count that triggered the bonus and
 * adds it to the spin counter. Each executeFeature call then spins and applies the game's filters.
 * It evaluates wins, stores the award for the new scatter count, and runs the result filters.
 * Finally it deducts one spin and marks the feature complete at zero.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

public class GoldenBoyAndJadeGirlFeature extends SlotFreeSpinFeature {

	private static final long serialVersionUID = 1L;

	private List<GoldenBoyAndJadeGirlType> types;
	private List<GameConfig.Reel> reels;

	public GoldenBoyAndJadeGirlFeature() {
	}
	
	public GoldenBoyAndJadeGirlFeature(
			int scatterCount,
			List<GoldenBoyAndJadeGirlType> types,
			List<GameConfig.Reel> reels) {
		setType("FREE_SPIN");
		this.types = types;
		int addedSpin = getType(scatterCount).getSpins();
		addFreeSpins(addedSpin);
		// The reels are copied into a new list, so later adds or removals on the caller's list do
		// not change this feature's list.
		this.reels = new ArrayList<GameConfig.Reel>();
		this.reels.addAll(reels);
	}

	public List<GoldenBoyAndJadeGirlType> getTypes() {
		return types;
	}

	public List<GameConfig.Reel> getReels() {
		return reels;
	}

	/**
	 * Maps 3, 4 and 5 scatters to the first, second and third entries of types. Any other count
	 * gets a new empty type whose spin count is 0. So types needs at least three entries whenever
	 * 3 to 5 scatters can land.
	 */
	public GoldenBoyAndJadeGirlType getType(int scatterCount) {
		
		if (scatterCount == 3) {
			return types.get(0);
		} else if (scatterCount == 4) {
			return types.get(1);
		} else if (scatterCount == 5) {
			return types.get(2);
		}
		return new GoldenBoyAndJadeGirlType();
	}

	@Override
	public void executeFeature(
			SlotRound slotRound, 
			Game game, 
			GameConfig gameConfig,
			RandomNumberGenerator randomNumberGenerator) {
		
		SpinFilter spinFilter = new SpinFilter();
		FilterPayload filterPayload = new FilterPayload(slotRound, game, gameConfig, slotRound.getSpinResultType(),randomNumberGenerator);
		
		// The base spin runs first so that the game filters and the evaluation work on the new
		// spin result.
		spinFilter.filter(filterPayload);
		
		if (game.getFilters() != null) {
			for (SlotFilter filter : game.getFilters()) {
				filter.filter(filterPayload);
			}
		}
		EvaluateFilter evaluateFilter = new EvaluateFilter();
		evaluateFilter.filter(filterPayload);		
	
		// The scatter count is read from the spin just evaluated. For example, 4 scatters set the
		// added spin to the spin count of types.get(1), and 2 scatters set it to 0.
		int scatterCount = slotRound.getLastSpinResult().getTotalScatterCount();
		setAddedSpin(getType(scatterCount).getSpins());
		for (SlotFilter resultFilter : game.getResultFilters()) {
			resultFilter.filter(filterPayload);
		}
	
		// deduct one free spin
		deductFreeSpins();
		// The deduction comes after the result filters, so the remaining count stored on the spin
		// result includes anything those filters changed.
		slotRound.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
		addTotalWinAmount(slotRound.getLastSpinResult().getWinAmount());

		// The check uses ==, so the feature completes only when exactly zero spins remain.
		if (getFreeSpinsLeft() == 0) {
			setComplete(true);
		}
	}
	
}
