/*
 * Evaluates line pays and scatters for a 4-reel grid. The round overload writes into the round's
 * last spin result and then calls computeResults, while the list overload returns a new result.
 * Both add up the payline prizes plus the scatter prize, then split the 4 reels in place into one
 * single-symbol reel per cell. The rotate feature undoes that split before it turns the grid.
 * Scatter positions and winning line configs are also written one entry per cell, to match the
 * split layout.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotScatterWin;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.evaluator.LinePaysEvaluator;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

public class GaneshEvaluator extends LinePaysEvaluator{
	
	@Override
	public void evaluate(GameConfig gameConfig, SlotRound slotRound, String type, int multiplier, int wildMultiplier) {
		SlotSpinResult result = slotRound.getLastSpinResult();
		
		SlotScatterWin slotScatterWin = evaluateScatter(gameConfig, 
				result.getReels(), slotRound.getSlotBet(), multiplier);
		
		List<SlotPaylineData> slotPaylineData = evaluatebyType(result.getReels(), 
				gameConfig, slotRound.getSlotBet(), multiplier, wildMultiplier);
		
		long winAmount = 0;
		
		for(SlotPaylineData slotPayline : slotPaylineData){
			winAmount += slotPayline.getPrize();
		}
		
		winAmount += slotScatterWin.getPrize();
		
		// The scatter count is taken while the reels still have their 4-reel shape, before the
		// split below.
		result.setTotalScatterCount( getScatterCount(result.getReels(), gameConfig));
		result.setScatterWins(slotScatterWin);
		result.setReelWins(slotPaylineData);
		result.setWinAmount(winAmount);
		result.setWildMultiplier(wildMultiplier);
		
		convertReelFormat(result.getReels());
		
		// Called only after every result field and the split reels are in place.
		slotRound.computeResults();
	}

	@Override
	public SlotSpinResult evaluate(GameConfig gameConfig,
			List<SpinnedReel> spinnedReels, SlotBet slotBet, int multiplier, int wildMultiplier) {
		SlotSpinResult result = new SlotSpinResult();
		result.setReels(spinnedReels);
		
		SlotScatterWin slotScatterWin = evaluateScatter(gameConfig, spinnedReels, slotBet, multiplier);
		List<SlotPaylineData> slotPaylineData = evaluatebyType(spinnedReels, gameConfig, slotBet, multiplier, wildMultiplier);
		
		result.setTotalScatterCount( getScatterCount(spinnedReels, gameConfig));
		
		long winAmount = 0;
		
		for(SlotPaylineData slotPayline : slotPaylineData){
			winAmount += slotPayline.getPrize();
		}
		
		winAmount += slotScatterWin.getPrize();
		
		result.setScatterWins(slotScatterWin);
		result.setReelWins(slotPaylineData);
		result.setWinAmount(winAmount);
		result.setWildMultiplier(wildMultiplier);
		
		convertReelFormat(result.getReels());
		
		return result;
	}
	
	@Override
	protected int generateScatterPositions(List<SpinnedReel> reels, 
			GameConfig gameConfig, List<List<String>> scatterPositions) {
		int scatterCount = 0;
		
		for(SpinnedReel reel : reels){
			for(String symbol : reel.getSymbols()){
				List<String> scatterPosition = new ArrayList<>();

				// Adds one single-element entry per symbol, in reel order: "0" for a scatter, "*"
				// otherwise. A 4x4 grid yields 16 entries.
				if(gameConfig.getScatters().contains(symbol)){
					scatterPosition.add("0");
					scatterCount++;
				}else{
					scatterPosition.add("*");
				}
				
				scatterPositions.add(scatterPosition);
			}
		}
		
		return scatterCount;
	}
	
	@Override
	protected List<SlotPaylineData> evaluatePaysMatches(List<SlotPaylineData> matches,
			GameConfig gameConfig, double betAmount, int multiplier, int wildMultiplier) {
		List<SlotPaylineData> paylines = new ArrayList<>();
		
		for(SlotPaylineData payline : matches){
			payline.setWildMultiplier(wildMultiplier);
			payline.setPrize(getPrize(payline, gameConfig, betAmount, multiplier, wildMultiplier));
			
			// Lines with a zero prize are dropped, so only winning lines get their line config
			// filled and reformatted.
			if(payline.getPrize() != 0){
				fillLineConfig(payline, gameConfig);
				reformatLineConfig(payline, gameConfig);
				paylines.add(payline);
			}
		}
		
		return paylines;
	}
	
	private void reformatLineConfig(SlotPaylineData payline, GameConfig gameConfig){
		List<List<String>> lineConfig = new ArrayList<>();
		
		// Each inner list must hold a row index as text in its first element.
		for(List<String> config : payline.getLineConfig()){
			// Each row index is expanded into one cell per row. With 4 rows, [["2"],["0"]] becomes
			// *,*,0,* then 0,*,*,*.
			for(int x=0; x<gameConfig.getRows(); x++){
				if(config.get(0).equals(String.valueOf(x))){
					lineConfig.add(Arrays.asList("0"));
				}else{
					lineConfig.add(Arrays.asList("*"));
				}
			}
		}
		
		payline.setLineConfig(lineConfig);
	}
	
	// Splits 4 reels into one single-symbol reel per symbol
	private void convertReelFormat(List<SpinnedReel> reels) {
		// Splits only exactly 4 reels. Replacing the contents in place keeps both the caller's
		// list and the result's list in the split layout.
		if(reels.size() == 4){
			List<SpinnedReel> convertedReel = new ArrayList<>();

			for(SpinnedReel reel : reels){
				for(String symbol : reel.getSymbols()){
					SpinnedReel newReel = new SpinnedReel();
					newReel.add(symbol);
					
					convertedReel.add(newReel);
				}
			}
				
			reels.clear();
			reels.addAll(convertedReel);
		}
	}
}
