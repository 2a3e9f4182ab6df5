package lorvelia.domain.model.game.slot;

import java.util.List;

/**
 * This represents the request of the player for his choice of bet 
 * pattern as well as the lines.
 * 
 *
 */
public class SlotSpinRequest {
	
	/**
	 * The bet denomination and line count are kept as given; nothing here checks them against
	 * betAmount.
	 */
	private List<Long> betDenom;
	private Integer lines;
	private long betAmount;
	
	public SlotSpinRequest(List<Long> betDenom, Integer lines, long betAmount){
		this.betDenom = betDenom;
		this.lines = lines;
		this.betAmount = betAmount;
	}
	
	public List<Long> getBetDenom() {
		return betDenom;
	}
	public Integer getLines() {
		return lines;
	}
	public void setBetDenom(List<Long> betDenom) {
		this.betDenom = betDenom;
	}
	public void setLines(Integer lines) {
		this.lines = lines;
	}
	public long getBetAmount() {
		return betAmount;
	}
	public void setBetAmount(long betAmount) {
		this.betAmount = betAmount;
	}
	
	
	
}
