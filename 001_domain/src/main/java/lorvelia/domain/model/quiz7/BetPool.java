/*
 * Keeps a round's running stake per symbol plus a combined total, each held at or below max. The
 * add methods grow one symbol field and the total together. BetPoolBuilder writes fields directly,
 * with no cap and no effect on total. Jackson writes the seven symbol fields under uppercase keys
 * equal to the SYMBOL constants, so the same strings serve as JSON keys here and as switch labels
 * in Q7Inning and Q7Table.
 */
package lorvelia.domain.model.quiz7;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class BetPool {

	/**
	 * TOTAL names the combined amount and has no bet field of its own; every other constant
	 * matches exactly one symbol field below.
	 */
	public static final String SYMBOL_TOTAL = "TOTAL";
	public static final String SYMBOL_S = "S";
	public static final String SYMBOL_H = "H";
	public static final String SYMBOL_C = "C";
	public static final String SYMBOL_D = "D";
	public static final String SYMBOL_X = "X";
	public static final String SYMBOL_RED = "RED";
	public static final String SYMBOL_BLACK = "BLACK";

	/**
	 * Grows with every add call and is clamped to max on its own, so after a clamp it can differ
	 * from the sum of the symbol fields.
	 */
	private long total;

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

	/**
	 * Private, so code outside this class gets instances through builder().
	 */
	private BetPool() {

	}

	public long getTotal() {
		return total;
	}

	public long getS() {
		return s;
	}

	/**
	 * Adds exactly in BigDecimal, then clamps the symbol and the total separately; the other add
	 * methods repeat these steps for their own field. Example: s at 99999999990 and total at
	 * 99999999995, add 20, and both end at max 99999999999.
	 */
	public void addS(long s) {
		this.s = new BigDecimal(String.valueOf(this.s)).add(new BigDecimal(String.valueOf(s))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(s))).longValue();
		// The test is >=, so a sum equal to max is kept as is. A negative amount is not clamped
		// and lowers both the symbol and the total.
		if (this.s >= max) {
			this.s = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getH() {
		return h;
	}

	public void addH(long h) {
		this.h = new BigDecimal(String.valueOf(this.h)).add(new BigDecimal(String.valueOf(h))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(h))).longValue();
		if (this.h >= max) {
			this.h = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getC() {
		return c;
	}

	public void addC(long c) {
		this.c = new BigDecimal(String.valueOf(this.c)).add(new BigDecimal(String.valueOf(c))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(c))).longValue();
		if (this.c >= max) {
			this.c = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getD() {
		return d;
	}

	public void addD(long d) {
		this.d = new BigDecimal(String.valueOf(this.d)).add(new BigDecimal(String.valueOf(d))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(d))).longValue();
		if (this.d >= max) {
			this.d = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getX() {
		return x;
	}

	public void addX(long x) {
		this.x = new BigDecimal(String.valueOf(this.x)).add(new BigDecimal(String.valueOf(x))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(x))).longValue();
		if (this.x >= max) {
			this.x = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getRed() {
		return red;
	}

	public void addRed(long red) {
		this.red = new BigDecimal(String.valueOf(this.red)).add(new BigDecimal(String.valueOf(red))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(red))).longValue();
		if (this.red >= max) {
			this.red = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	public long getBlack() {
		return black;
	}

	public void addBlack(long black) {
		this.black = new BigDecimal(String.valueOf(this.black)).add(new BigDecimal(String.valueOf(black))).longValue();
		this.total = new BigDecimal(String.valueOf(this.total)).add(new BigDecimal(String.valueOf(black))).longValue();
		if (this.black >= max) {
			this.black = max;
		}
		if (this.total >= max) {
			this.total = max;
		}
	}

	/**
	 * Cap enforced only by the add methods; the builder setters store any value given.
	 */
	public static final long max = 99999999999L;

	public static BetPoolBuilder builder() {
		return new BetPoolBuilder();
	}

	/**
	 * Fills one BetPool in place, and build returns that same instance. A setter called after
	 * build therefore changes the pool already handed out.
	 */
	public static class BetPoolBuilder {
		private BetPool betPool;

		public BetPoolBuilder() {
			this.betPool = new BetPool();

		}

		public BetPoolBuilder setS(long s) {
			this.betPool.s = s;
			return this;
		}

		public BetPoolBuilder setH(long h) {
			this.betPool.h = h;
			return this;
		}

		public BetPoolBuilder setC(long c) {
			this.betPool.c = c;
			return this;
		}

		public BetPoolBuilder setD(long d) {
			this.betPool.d = d;
			return this;
		}

		public BetPoolBuilder setX(long x) {
			this.betPool.x = x;
			return this;
		}

		public BetPoolBuilder setRed(long red) {
			this.betPool.red = red;
			return this;
		}

		public BetPoolBuilder setBlack(long black) {
			this.betPool.black = black;
			return this;
		}

		/**
		 * total is not derived from the symbol setters; it stays 0 unless setTotal is called.
		 */
		public BetPoolBuilder setTotal(long total) {
			this.betPool.total = total;
			return this;
		}

		public BetPool build() {
			return this.betPool;
		}
	}

}
