/*
 * Holds the outcome of one grid rotation, for reporting and summing: the rotated reels as DTOs,
 * the winning lines, the scatter win, and the win amount.
 */
package lorvelia.domain.model.game.slot.ganeshblessing;

import java.util.List;

import lorvelia.domain.dto.slot.SlotReelDto;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.SlotScatterWin;

public class GaneshRotate {
	private List<SlotReelDto> reels;
	private List<SlotPaylineData> reelWins;
	/**
	 * Null when the rotation produced no scatter win.
	 */
	private SlotScatterWin scatterWins;
	/**
	 * Sum of the line prizes plus the scatter prize, as computed by the evaluator.
	 */
	private long winAmount;
	
	public List<SlotReelDto> getReels() {
		return reels;
	}
	
	public void setReels(List<SlotReelDto> reels) {
		this.reels = reels;
	}
	
	public List<SlotPaylineData> getReelWins() {
		return reelWins;
	}
	
	public void setReelWins(List<SlotPaylineData> reelWins) {
		this.reelWins = reelWins;
	}
	
	public SlotScatterWin getScatterWins() {
		return scatterWins;
	}
	
	public void setScatterWins(SlotScatterWin scatterWins) {
		this.scatterWins = scatterWins;
	}
	
	public long getWinAmount() {
		return winAmount;
	}
	
	public void setWinAmount(long winAmount) {
		this.winAmount = winAmount;
	}
}
