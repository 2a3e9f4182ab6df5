/*
 * The scatter part of a spin result: the symbol, its ofKind count, the prize and its positions.
 */
package lorvelia.domain.model.game.slot;

import java.util.List;

/**
 * The scatter win of a spin; position stays null when no scatter entry matched.
 */
public class SlotScatterWin {
	private String symbol;
	private int ofKind;
	private long prize;
	/**
	 * Stored and returned as the same reference, so a caller's later changes to the list show
	 * here.
	 */
	private List<List<String>> position;

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public int getOfKind() {
		return ofKind;
	}

	public void setOfKind(int ofKind) {
		this.ofKind = ofKind;
	}

	public long getPrize() {
		return prize;
	}

	public void setPrize(long prize) {
		this.prize = prize;
	}

	public List<List<String>> getPosition() {
		return position;
	}

	public void setPosition(List<List<String>> position) {
		this.position = position;
	}
}
