/*
 * Stored in Q7_INNINGS, an inning records one round: its number, start and end times, the drawn
 * card with its identifiers and dividend, a seconds counter, and the shared BetPool. Stakes come
 * in through addBetBySymbol, which routes a symbol string to the matching BetPool add method, and
 * are read back through getBetBySymbol. startInning and endInning stamp times from LorveliaDate,
 * and endInning also marks the inning complete.
 */
package lorvelia.domain.model.quiz7;

import java.time.LocalDateTime;

import lorvelia.domain.datatype.LorveliaDate;

import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "Q7_INNINGS")
@TypeAlias("Q7_INNINGS")
public class Q7Inning {

	@Id
	private String id;

	private int number;
	private boolean complete;
	private LocalDateTime timeStarted;
	private LocalDateTime timeEnd;

	private String hashId;
	private String cardId;
	private long dividend;
	private String cardDraw;

	private String gameCode;
	private BetPool betPool;
	
	/**
	 * Seconds counter advanced by addCurSec; it starts at 0 unless the int constructor sets it.
	 */
	private int curSec = 0;

	public Q7Inning() {
		this.number = 1;
		this.betPool = BetPool.builder().build();
	}
	
	/**
	 * Leaves number at the int default of 0, whereas the no-arg constructor starts it at 1.
	 */
	public Q7Inning(int curSec) {
		this.betPool = BetPool.builder().build();
		this.curSec = curSec;
	}
	
	public Q7Inning(String id) {
		this.id = id;
		this.betPool = BetPool.builder().build();
	}

	public String getId() {
		return id;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Sets number from the argument, not from the current field: addNumber(4) makes it 5 whatever
	 * it held before.
	 */
	public void addNumber(int curentNumber) {
		this.number = curentNumber + 1;
	}
	
	public void resetNumber() {
		this.number = 1;
	}

	public LocalDateTime getTimeStarted() {
		return timeStarted;
	}

	public LocalDateTime getTimeEnd() {
		return timeEnd;
	}

	public String getHashId() {
		return hashId;
	}

	public void setHashId(String hashId) {
		this.hashId = hashId;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public long getDividend() {
		return dividend;
	}

	public void setDividend(long dividend) {
		this.dividend = dividend;
	}

	public String getCardDraw() {
		return cardDraw;
	}

	public void setCardDraw(String cardDraw) {
		this.cardDraw = cardDraw;
	}

	public boolean isComplete() {
		return complete;
	}

	public void complete() {
		this.complete = true;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public BetPool getBetPool() {
		return betPool;
	}

	public long getBetBySymbol(String symbol) {
		switch (symbol) {
		// Only this lookup accepts TOTAL. Unknown symbols return 0, and a null symbol throws
		// NullPointerException.
		case BetPool.SYMBOL_TOTAL:
			return betPool.getTotal();
		case BetPool.SYMBOL_S:
			return betPool.getS();
		case BetPool.SYMBOL_H:
			return betPool.getH();
		case BetPool.SYMBOL_C:
			return betPool.getC();
		case BetPool.SYMBOL_D:
			return betPool.getD();
		case BetPool.SYMBOL_X:
			return betPool.getX();
		case BetPool.SYMBOL_RED:
			return betPool.getRed();
		case BetPool.SYMBOL_BLACK:
			return betPool.getBlack();
		default:
			break;
		}
		return 0;
	}

	public void addBetBySymbol(String symbol, long amount) {
		switch (symbol) {
		case BetPool.SYMBOL_S:
			betPool.addS(amount);
			break;
		case BetPool.SYMBOL_H:
			betPool.addH(amount);
			break;
		case BetPool.SYMBOL_C:
			betPool.addC(amount);
			break;
		case BetPool.SYMBOL_D:
			betPool.addD(amount);
			break;
		case BetPool.SYMBOL_X:
			betPool.addX(amount);
			break;
		case BetPool.SYMBOL_RED:
			betPool.addRed(amount);
			break;
		case BetPool.SYMBOL_BLACK:
			betPool.addBlack(amount);
			break;
		// Unknown symbols, TOTAL included, leave the pool unchanged.
		default:
			break;
		}
	}

	public void startInning() {
		this.timeStarted = LorveliaDate.now().getDateTime();
	}

	public void endInning() {
		this.timeEnd = LorveliaDate.now().getDateTime();
		this.complete = true;
	}

	public int getCurSec() {
		return curSec;
	}

	public void addCurSec(int curSec) {
		this.curSec += curSec;
	}
	
	public String cardCovertToColor () {
		
		// Reads only the first character of cardDraw and returns it when it is S, C, D, H or X;
		// any other character gives an empty string. A null or empty cardDraw throws.
		switch(String.valueOf(this.cardDraw.charAt(0))) {
		case BetPool.SYMBOL_S:
			return BetPool.SYMBOL_S;
		case BetPool.SYMBOL_C:
			return BetPool.SYMBOL_C;
		case BetPool.SYMBOL_D:
			return BetPool.SYMBOL_D;
		case BetPool.SYMBOL_H:
			return BetPool.SYMBOL_H;
		case BetPool.SYMBOL_X:
			return BetPool.SYMBOL_X;
		}
		
		return "";
	}

}
