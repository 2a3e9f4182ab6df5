/*
 * Carries one player's stake per symbol for a single wager, under the same uppercase JSON keys as
 * BetPool. It also offers the checks a caller can run before accepting the wager: no negative
 * amounts, no amount above a per-symbol limit, and an exact summed total.
 */
package lorvelia.domain.model.quiz7;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class PlayerBets {

	@JsonProperty("S")
	private long s;

	@JsonProperty("H")
	private long h;

	@JsonProperty("C")
	private long c;

	@JsonProperty("D")
	private long d;

	@JsonProperty("X")
	private long x;

	@JsonProperty("RED")
	private long red;

	@JsonProperty("BLACK")
	private long black;

	public long getS() {
		return s;
	}

	public void setS(long s) {
		this.s = s;
	}

	public long getH() {
		return h;
	}

	public void setH(long h) {
		this.h = h;
	}

	public long getC() {
		return c;
	}

	public void setC(long c) {
		this.c = c;
	}

	public long getD() {
		return d;
	}

	public void setD(long d) {
		this.d = d;
	}

	public long getX() {
		return x;
	}

	public void setX(long x) {
		this.x = x;
	}

	public long getRed() {
		return red;
	}

	public void setRed(long red) {
		this.red = red;
	}

	public long getBlack() {
		return black;
	}

	public void setBlack(long black) {
		this.black = black;
	}
	
	/**
	 * @return if param is not found in symbol list 0 will be returned
	 */
	public long getBetBySymbol (String symbol) {
		// Unlike Q7Inning.getBetBySymbol, there is no TOTAL case here, so TOTAL also yields 0. A
		// null symbol throws NullPointerException from the string switch.
		switch (symbol) {
		case "S":
			return this.s;
		case "H":
			return this.h;
		case "C":
			return this.c;
		case "D":
			return this.d;
		case "X":
			return this.x;
		case "RED":
			return this.red;
		case "BLACK":
			return this.black;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Returns false at the first negative amount. Zero counts as valid, so an all-zero bet passes.
	 */
	public boolean checkMinusAmount() {
		if (this.s < 0) {
			return false;
		}
		if (this.h < 0) {
			return false;
		}
		if (this.c < 0) {
			return false;
		}
		if (this.d < 0) {
			return false;
		}
		if (this.x < 0) {
			return false;
		}
		if (this.red < 0) {
			return false;
		}
		if (this.black < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Sums exactly in BigDecimal and converts with longValue, with no cap. Example: S=100 and
	 * RED=250 with the rest 0 gives 350.
	 */
	public long calculateTotalBetCents () {
		return new BigDecimal(String.valueOf(this.s)).add(new BigDecimal(String.valueOf(this.h)))
				.add(new BigDecimal(String.valueOf(this.c))).add(new BigDecimal(String.valueOf(this.d)))
				.add(new BigDecimal(String.valueOf(this.x))).add(new BigDecimal(String.valueOf(this.red)))
				.add(new BigDecimal(String.valueOf(this.black))).longValue();
	}

	/**
	 * The limit applies to each symbol separately, not to the sum, and it is inclusive: with
	 * maximun 500, a stake of 500 passes and 501 fails.
	 */
	public boolean checkMaximum (long maximun) {
		if(this.s > maximun) return false;
		if(this.h > maximun) return false;
		if(this.c > maximun) return false;
		if(this.d > maximun) return false;
		if(this.x > maximun) return false;
		if(this.red > maximun) return false;
		if(this.black > maximun) return false;
		return true;
	}

}
