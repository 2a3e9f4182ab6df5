/*
 * Pairs a symbol with the amount bet on it and the amount it won, as one entry in a wager's payout
 * list. The no-arg constructor and the setters let an entry be filled field by field.
 */
package lorvelia.domain.model.quiz7;

public class SymbolPayout {
	
	private String symbol;
	private long betAmount;
	private long wonAmount;
	
	public SymbolPayout() {
	}

	public SymbolPayout(String symbol, long betAmount, long wonAmount) {
		this.symbol = symbol;
		this.betAmount = betAmount;
		this.wonAmount = wonAmount;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public long getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(long betAmount) {
		this.betAmount = betAmount;
	}

	public long getWonAmount() {
		return wonAmount;
	}

	public void setWonAmount(long wonAmount) {
		this.wonAmount = wonAmount;
	}

}
