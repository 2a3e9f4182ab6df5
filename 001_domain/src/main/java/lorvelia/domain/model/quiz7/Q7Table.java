/*
 * Stored in Q7_TABLE, a table tracks one game's current state: the current inning id and number,
 * running counts of drawn symbols and colors in SymbolFrequencies, and a bounded list of recent
 * cards. A card passed to cardConvertToFrequencies is read by its first character, which bumps the
 * symbol count and, for S, C, D and H, a color count. addCardList stores the card string itself.
 */
package lorvelia.domain.model.quiz7;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.datatype.LorveliaDate;

import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "Q7_TABLE")
@TypeAlias("Q7_TABLE")
@CompoundIndexes(@CompoundIndex(def = "{date : -1}"))
public class Q7Table {

	@Id
	private String id;
    /**
     * Default game code, used until setGameCode replaces it.
     */
    private String gameCode = "NG-0099";
	private LocalDateTime date;
	private String currentInningId;
	private int curInningNumb;

	private SymbolFrequencies symbolFrequencies;
	private List<String> cardHistory;

	/**
	 * Starts with the current date, zero counts and an empty history, so the add methods have
	 * objects to write to from the start.
	 */
	public Q7Table() {
		this.date = LorveliaDate.now().getDateTime();
		this.symbolFrequencies = new SymbolFrequencies();
		this.cardHistory = new ArrayList<String>();
	}

	public String getId() {
		return id;
	}
	
	public String getGameCode() {
		return gameCode;
	}
    
    public void setGameCode (String gameCode) {
        this.gameCode = gameCode;
    }

	public LocalDateTime getDate() {
		return date;
	}
	
	/**
	 * Restamps only the date; the frequencies and card history are kept.
	 */
	public void startNewDate() {
		this.date = LorveliaDate.now().getDateTime();
	}
	
	public String getCurrentInningId() {
		return currentInningId;
	}

	public void setCurrentInningId(String currentInningId) {
		this.currentInningId = currentInningId;
	}

	public int getCurInningNumb() {
		return curInningNumb;
	}

	public void setCurInningNumb(int curInningNumb) {
		this.curInningNumb = curInningNumb;
	}

	public SymbolFrequencies getSymbolFrequencies() {
		return symbolFrequencies;
	}

	public void setSymbolFrequencies(SymbolFrequencies symbolFrequencies) {
		this.symbolFrequencies = symbolFrequencies;
	}

	public List<String> getCardHistory() {
		return cardHistory;
	}

	/**
	 * Unknown symbols, and TOTAL, are ignored.
	 */
	public void addSymbolFrequencies(String symbol, long frequency) {
		switch (symbol) {
		case BetPool.SYMBOL_S:
			this.symbolFrequencies.addS(frequency);
			break;
		case BetPool.SYMBOL_H:
			this.symbolFrequencies.addH(frequency);
			break;
		case BetPool.SYMBOL_C:
			this.symbolFrequencies.addC(frequency);
			break;
		case BetPool.SYMBOL_D:
			this.symbolFrequencies.addD(frequency);
			break;
		case BetPool.SYMBOL_X:
			this.symbolFrequencies.addX(frequency);
			break;
		case BetPool.SYMBOL_RED:
			this.symbolFrequencies.addRed(frequency);
			break;
		case BetPool.SYMBOL_BLACK:
			this.symbolFrequencies.addBlack(frequency);
			break;

		default:
			break;
		}
	}

	public void cardConvertToFrequencies(String card) {
		// S and C add 1 to their own count and 1 to BLACK; D and H add 1 to their own count and 1
		// to RED. X adds only to X, and any other first character changes nothing. A null or empty
		// card throws.
		switch(String.valueOf(card.charAt(0))) {
		case BetPool.SYMBOL_S:
			addSymbolFrequencies(BetPool.SYMBOL_S, 1);
			addSymbolFrequencies(BetPool.SYMBOL_BLACK, 1);
			break;
		case BetPool.SYMBOL_C:
			addSymbolFrequencies(BetPool.SYMBOL_C, 1);
			addSymbolFrequencies(BetPool.SYMBOL_BLACK, 1);
			break;
		case BetPool.SYMBOL_D:
			addSymbolFrequencies(BetPool.SYMBOL_D, 1);
			addSymbolFrequencies(BetPool.SYMBOL_RED, 1);
			break;
		case BetPool.SYMBOL_H:
			addSymbolFrequencies(BetPool.SYMBOL_H, 1);
			addSymbolFrequencies(BetPool.SYMBOL_RED, 1);
			break;
		case BetPool.SYMBOL_X:
			addSymbolFrequencies(BetPool.SYMBOL_X, 1);
			break;
		}
	}

	// Keeps at most 50 cards; once full, the history starts over
	public void addCardList(String card) {
		// With 49 cards, the next call makes 50. With 50, the next call clears the list and leaves
		// only the new card, size 1.
		if (cardHistory.size() < 50) {
			cardHistory.add(card);
		} else {
			cardHistory.clear();
			cardHistory.add(card);
		}
	}

}
