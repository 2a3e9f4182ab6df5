/*
 * A free-spin feature that runs the spin pipeline on its own reel set and overwrites random cells
 * with wilds before the win is scored. A weighted draw over randomWildConfig picks a list of wild
 * counts, one per reel. insertRandomWilds turns each count into distinct row indexes on that reel.
 * executeFeature does one such spin, adds its win to the feature total and marks the feature
 * complete once no free spins remain.
 */
package lorvelia.domain.model.game.slot.feature;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.springframework.util.CollectionUtils;

public class WildBooster extends SlotFreeSpinFeature {

	private List<GameConfig.Reel> reels;
	private int wildsWeight;
	private List<RandomWildConfig> randomWildConfig;

	@Override
	public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,
			RandomNumberGenerator randomNumberGenerator) {

		// Spins with base and wild multipliers of 1, so this feature applies no multiplier of its
		// own.
		spin(round, game, gameConfig, 1, 1, randomNumberGenerator);
		addTotalWinAmount(round.getLastSpinResult().getWinAmount());

		if (getFreeSpinsLeft() == 0) {
			setComplete(true);
		}
	}

	@Override
	protected void spin(SlotRound round, Game game, GameConfig gameConfig, int multiplier, int wildMultiplier,
			RandomNumberGenerator randomNumberGenerator) {

		SpinFilter spinFilter = new SpinFilter();
		// getType() must match a SpinType constant name, or valueOf throws
		// IllegalArgumentException.
		FilterPayload filterPayload = new FilterPayload(round, game, gameConfig,
				SpinType.valueOf(getType()).toString(), randomNumberGenerator);
		filterPayload.setReels(reels);

		spinFilter.filter(filterPayload);
		if (game.getFilters() != null) {
			for (SlotFilter filter : game.getFilters()) {
				filter.filter(filterPayload);
			}
		}
		// Wilds are placed after the spin and game filters have produced the reels but before
		// EvaluateFilter, so they take part in the win.
		insertRandomWilds(round, gameConfig, randomNumberGenerator);
		EvaluateFilter evaluateFilter = new EvaluateFilter();
		filterPayload.setWildMultiplier(wildMultiplier);
		evaluateFilter.filter(filterPayload);
		// Deducted after evaluation, so the result filters and setFreeSpinLeft below both see the
		// reduced count.
		deductFreeSpins();
		for (SlotFilter resultFilter : game.getResultFilters()) {
			resultFilter.filter(filterPayload);
		}
		round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
	}

	private List<Integer> getRandomWildConfigPosition(RandomNumberGenerator generator) {
		// Draws in [0, wildsWeight) and each config owns [offset, offset + weight). For example,
		// offsets 0 and 60 with weights 60 and 40 and wildsWeight 100 send a draw of 75 to the
		// second config. A draw that no range covers returns an empty list, meaning no wilds this
		// spin.
		int random = generator.nextInt(wildsWeight);
		for (RandomWildConfig config : randomWildConfig) {
			int from = config.getOffset();
			int to = config.getOffset() + config.getWeight();
			if (isValueWithin(from, to, random)) {
				return config.getPosition();
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Half-open range: from is included and to is excluded, so adjacent configs never both match
	 * one draw.
	 */
	private boolean isValueWithin(int from, int to, int value) {
		boolean valueWithin = false;
		if (value >= from && value < to) {
			valueWithin = true;
		}
		return valueWithin;
	}

	protected void insertRandomWilds(SlotRound round, GameConfig config, RandomNumberGenerator randomNumberGenerator) {
		List<Integer> randomWildsConfigPosition = getRandomWildConfigPosition(randomNumberGenerator);
		List<Integer> rowsCustomize = config.getRowsCustomize();
		for (int index = 0; index < randomWildsConfigPosition.size(); index++) {
			// The list index is the reel index, and the entry is how many wilds that reel gets;
			// zero or less skips the reel.
			Integer wildCount = randomWildsConfigPosition.get(index);
			if (wildCount > 0) {
				SpinnedReel reel = round.getLastSpinResult().getReels().get(index);
				// Per-reel row counts from rowsCustomize take precedence; the shared row count is
				// used only when that list is null or empty.
				int rows = CollectionUtils.isEmpty(rowsCustomize) ? config.getRows() : rowsCustomize.get(index);
				generateRandomRowIndexes(rows, wildCount, randomNumberGenerator)
						.forEach(symbolIndex -> reel.getSymbols().set(symbolIndex, "R+WILD"));
			}
		}
	}

	private List<Integer> generateRandomRowIndexes(int rows, int count, RandomNumberGenerator random) {
		List<Integer> rowIndexes = new ArrayList<>();
		// Equal counts take every row without drawing. Otherwise it draws until count distinct
		// rows are held, which requires count to be no larger than rows for the loop to end.
		if (rows == count) {
			for (int x = 0; x < rows; x++) {
				rowIndexes.add(x);
			}
		} else {
			while (rowIndexes.size() != count) {
				Integer index = random.nextInt(rows);
				if (!rowIndexes.contains(index)) {
					rowIndexes.add(index);
				}
			}
		}
		return rowIndexes;
	}

	public List<GameConfig.Reel> getReels() {
		return reels;
	}

	public void setReels(List<GameConfig.Reel> reels) {
		this.reels = reels;
	}

	public int getWildsWeight() {
		return wildsWeight;
	}

	public void setWildsWeight(int wildsWeight) {
		this.wildsWeight = wildsWeight;
	}

	public List<RandomWildConfig> getRandomWildConfig() {
		return randomWildConfig;
	}

	public void setRandomWildConfig(List<RandomWildConfig> randomWildConfig) {
		this.randomWildConfig = randomWildConfig;
	}
}
