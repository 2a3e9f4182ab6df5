/*
 * Runs one free spin per call and counts down the remaining spins. spin draws reels from this
 * feature's own reel set, applies the game's extra filters when there are any, evaluates the
 * result, then runs a new rotate feature whose wins go into both the round's bonus win and this
 * spin's win. After a spin is deducted, the result filters can add spins back. Only then is the
 * remaining count stored, and executeFeature marks the feature complete at zero.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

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

public class GaneshBlessingFreeSpinFeature extends SlotFreeSpinFeature{
	public static final int FREE_SPIN = 8;
	public static final int WILD_MULTIPLIER = 1;
	public static final int MULTIPLIER = 1;
	
	/**
	 * Reel set handed to the spin filter through the payload; it stays null unless setReels is
	 * called.
	 */
	private List<GameConfig.Reel> reels;
	
	
	public List<GameConfig.Reel> getReels() {
		return reels;
	}

	public void setReels(List<GameConfig.Reel> reels) {
		this.reels = reels;
	}

	@Override
	public void executeFeature(SlotRound round, Game game,
			GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
		spin(round, game, gameConfig, MULTIPLIER, WILD_MULTIPLIER, randomNumberGenerator);
		// The last spin's win already includes the rotate wins added in spin, so the running total
		// covers them too.
		addTotalWinAmount(round.getLastSpinResult().getWinAmount());
		
		if(getFreeSpinsLeft() == 0){
			setComplete(true);
		}
	}

	@Override
	protected void spin(SlotRound round, Game game, GameConfig gameConfig,
			int multiplier, int wildMultiplier, RandomNumberGenerator randomNumberGenerator) {
		SpinFilter spinFilter = new SpinFilter();
		FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, round.getSpinResultType(), randomNumberGenerator);
		filterPayload.setReels(reels);
		spinFilter.filter(filterPayload);
		
		// GaneshBlessingGame returns null here, so for that game this loop is skipped.
		if(game.getFilters() != null){
			for(SlotFilter filter : game.getFilters()){
				filter.filter(filterPayload);
			}
		}
		
		EvaluateFilter evaluateFilter = new EvaluateFilter();
		filterPayload.setWildMultiplier(wildMultiplier);
		evaluateFilter.filter(filterPayload);
		
		
		GaneshBlessingRotateFeature rotateFeature = new GaneshBlessingRotateFeature();
		rotateFeature.executeFeature(round, game, gameConfig, randomNumberGenerator);
		
		round.addBonusWin(rotateFeature.getTotalWin());
		round.getLastSpinResult().setWinAmount(round.getLastSpinResult().getWinAmount()
				+ rotateFeature.getTotalWin());
		round.getLastSpinResult().getFeatureTriggered().add(rotateFeature);
		
		// Deducting before the result filters lets a retrigger count. With 1 spin left, the count
		// drops to 0, a retrigger of 8 raises it to 8, and the feature stays open.
		deductFreeSpins();
		
		for(SlotFilter resultFilter : game.getResultFilters()){
			resultFilter.filter(filterPayload);
		}
		
		round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
	}

}
