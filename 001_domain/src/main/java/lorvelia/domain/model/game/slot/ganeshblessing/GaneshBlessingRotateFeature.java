/*
 * Re-evaluates the last spin's grid three more times, each time after turning it a quarter turn.
 * Each evaluation is stored as a GaneshRotate. getTotalWin sums their win amounts, and the scatter
 * prizes are also passed to the round. Because the counter only counts down, one instance does its
 * rotations on its first executeFeature call only.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lorvelia.domain.dto.slot.SlotReelDto;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.evaluator.SlotEvaluator;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.SlotDtoConverter;

public class GaneshBlessingRotateFeature extends SlotFeature {
	public GaneshBlessingRotateFeature() {
		setType("ROTATE");
		spinRotates = new ArrayList<>();
	}
	
	private int rotates = 3;
	private List<GaneshRotate> spinRotates;

	public boolean shouldRotate(){
		return rotates > 0;
	}
	
	@Override
	public void executeFeature(SlotRound round, Game game,
			GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
		List<SpinnedReel> reels = round.getLastSpinResult().getReels();
		GameConfig config = game.getGameConfig(round.getRtp());
		SlotEvaluator evaluator = game.getEvaluator();
		
		// Works on a copy, because the reformatting below clears and refills the list in place,
		// which would otherwise alter the round's stored reels.
		List<SpinnedReel> reelsToRotate = new ArrayList<>(reels);

		while(rotates > 0){
			// The evaluator leaves reels as 16 single-symbol reels. This step regroups them into 4
			// reels so the rotation can index by row, and it leaves a 4-reel list unchanged.
			revertReelFormat(reelsToRotate);
			rotateReels(reelsToRotate, config);
			// Each evaluation gets a fresh list; the evaluator keeps that list on its result and
			// flattens it in place, and the next pass regroups it.
			reelsToRotate = new ArrayList<>(reelsToRotate);
			
			// Each evaluation uses multiplier 1 and wild multiplier 1, whatever the free spin
			// passed in.
			GaneshRotate rotate = newRotate(
					evaluator.evaluate(config, reelsToRotate, round.getSlotBet(), 1, 1));
			spinRotates.add(rotate);
			
			rotates--;
		}
		
	    // Only the scatter prizes from the rotations are reported here; getTotalWin already
	    // includes them, because each rotation's win amount does.
	    round.addScatterWins(getScatterWins());
		setComplete(true);
	}

	// Turns the grid a quarter: each row becomes a reel, in reverse order
	private void rotateReels(List<SpinnedReel> reels, GameConfig gameConfig){
		if(shouldRotate()){
			Stack<SpinnedReel> rotatedReels = new Stack<>();
			
			for(int x=0; x<gameConfig.getRows(); x++){
				SpinnedReel newReel = new SpinnedReel();
				
				for(SpinnedReel reel : reels){
					// Each reel must hold at least as many symbols as the config has rows. For
					// reels A to D, x=0 collects [A0,B0,C0,D0].
					newReel.add(reel.getSymbols().get(x));
				}
				
				// Pushing and then popping reverses the order, so the row for the last x becomes
				// the first reel; x=3 gives the new first reel [A3,B3,C3,D3].
				rotatedReels.push(newReel);
			}
			
			reels.clear();
			
			while(rotatedReels.size() != 0){
				reels.add(rotatedReels.pop());
			}
		}
	}
	
	@Override
	public JsonObject toJson() {
		JsonObject feature = new JsonObject();
		
		feature.put("type", getType());
		feature.put("complete", isComplete());
		
		JsonObject featureDetail = new JsonObject(); 
		
		featureDetail.put("total_rotate_wins", getTotalWin());
		featureDetail.put("rotates", spinRotates);
		
		feature.put("feature_state", featureDetail);
		
		return feature;
	}
	
	private GaneshRotate newRotate(SlotSpinResult result){
		GaneshRotate rotate = new GaneshRotate();
		
		List<SlotReelDto> reels = SlotDtoConverter.convertReels(result.getReels());
		rotate.setReels(reels);
		rotate.setReelWins(result.getReelWins());
		
		// A scatter win is kept only when ofKind is positive, so rotations without one keep null,
		// which getScatterWins checks.
		if(result.getScatterWins().getOfKind() > 0){
			rotate.setScatterWins(result.getScatterWins());
		}
		
		rotate.setWinAmount(result.getWinAmount());
		
		return rotate;
	}
	
	public long getTotalWin(){
		long total = 0;

		for(GaneshRotate rotate : spinRotates){
			total += rotate.getWinAmount();
		}
		
		return total;
	}

	private long getScatterWins(){
		long scatterWins = 0;
		
		for(GaneshRotate rotate : spinRotates){
			if(rotate.getScatterWins() != null){
				scatterWins += rotate.getScatterWins().getPrize();
			}
		}
		
		return scatterWins;
	}
	
	// Groups 16 single-symbol reels back into 4 reels of 4 symbols
	private void revertReelFormat(List<SpinnedReel> reels) {
		if(reels.size() == 16){
			List<SpinnedReel> convertedReel = new ArrayList<>();
			SpinnedReel newReel = new SpinnedReel();

			// Symbols collect across four entries at a time. Entries 0 to 3 form reel 0, and
			// entries 12 to 15 form reel 3.
			for(int counter=0; counter<reels.size(); counter++){
				for(String symbol : reels.get(counter).getSymbols()){
					newReel.add(symbol);
				}
				
				if((counter+1) % 4 == 0){
					convertedReel.add(newReel);
					newReel = new SpinnedReel();
				}
			}
				
			reels.clear();
			reels.addAll(convertedReel);
		}
	}
}
