/*
 * Counts how often each symbol and color has come up, under the same uppercase JSON keys as
 * BetPool. Each add method increases its count by the amount given using plain long addition,
 * without the cap that BetPool applies; Q7Table passes 1 per card.
 */
package lorvelia.domain.model.quiz7;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SymbolFrequencies {
	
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

	public void addS(long s) {
		this.s += s;
	}

	public long getH() {
		return h;
	}

	public void addH(long h) {
		this.h += h;
	}

	public long getC() {
		return c;
	}

	public void addC(long c) {
		this.c += c;
	}

	public long getD() {
		return d;
	}

	public void addD(long d) {
		this.d += d;
	}

	public long getX() {
		return x;
	}

	public void addX(long x) {
		this.x += x;
	}

	public long getRed() {
		return red;
	}

	public void addRed(long red) {
		this.red += red;
	}

	public long getBlack() {
		return black;
	}

	public void addBlack(long black) {
		this.black += black;
	}
	

}
