/*
 * Describes a reel game: row count, reels of weighted symbols, line definitions, a symbol
 * paytable, scatter triggers, bet denominations and other lists, all held in serializable nested
 * types that are filled through setters. Beyond plain access it enforces two rules. The count of
 * lines treats an empty line list as one. A requested line is checked according to the game type,
 * and a bad one raises a 400 ValidationException with its own error code.
 */
package lorvelia.domain.model.game;

import java.io.Serializable;
import java.util.List;

import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.util.ValidationHelper;

public class GameConfig implements Serializable{
	private int rows;
	private List<Reel> reels;
	private List<LineDefinition> lineDefinitions;
	private Paytable paytable;
	private Trigger trigger;
	private GameType gameType;
	private List<Integer> autoSpinConfig;
	private List<Long> betDenominations;
	private List<String> scatters;
	private List<String> wilds;
	private List<Integer> rowsCustomize;
	/**
	 * Stored as given; nothing here checks it against the size of betDenominations.
	 */
	private int selectedBetDenomIdx;
	
	/**
	 * Selects how validateLine treats a requested line.
	 */
	public static enum GameType implements Serializable {
		ALLPAYS, LINEGAME, FIXED_LINEGAME;
	}
	
	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public List<Reel> getReels() {
		return reels;
	}

	public void setReels(List<Reel> reels) {
		this.reels = reels;
	}

	public List<LineDefinition> getLineDefinitions() {
		return lineDefinitions;
	}

	public void setLineDefinitions(List<LineDefinition> lineDefinitions) {
		this.lineDefinitions = lineDefinitions;
	}

	public Paytable getPaytable() {
		return paytable;
	}

	public void setPaytable(Paytable paytable) {
		this.paytable = paytable;
	}

	public Trigger getTrigger() {
		return trigger;
	}

	public void setTrigger(Trigger trigger) {
		this.trigger = trigger;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public List<Integer> getAutoSpinConfig() {
		return autoSpinConfig;
	}

	public void setAutoSpinConfig(List<Integer> autoSpinConfig) {
		this.autoSpinConfig = autoSpinConfig;
	}
	
	public List<Long> getBetDenominations() {
		return betDenominations;
	}

	public void setBetDenominations(List<Long> betDenominations) {
		this.betDenominations = betDenominations;
	}
	
	public List<String> getScatters() {
		return scatters;
	}

	public void setScatters(List<String> scatters) {
		this.scatters = scatters;
	}
	
	public List<String> getWilds() {
		return wilds;
	}

	public void setWilds(List<String> wilds) {
		this.wilds = wilds;
	}

	/**
	 * An empty line list counts as one line, so 0 definitions give 1 and 20 give 20; a null list
	 * throws NullPointerException.
	 */
	public int getNumberOfLines() {
		return lineDefinitions.size() == 0 ? 1 : lineDefinitions.size();
	}

	/**
	 * LINEGAME needs a line from 1 to the definition count, FIXED_LINEGAME forbids any line, and
	 * ALLPAYS accepts anything; a null game type makes the switch throw NullPointerException.
	 */
	public void validateLine(Integer line) {
		switch (getGameType()) {
			case LINEGAME:
				// The null test comes first so the unboxing in isWithinNumberLines never sees
				// null; with 20 definitions, 0 and 21 both fail with code 400-17.
				if (line == null || !isWithinNumberLines(line)) {
					throw new ValidationException(400,
							ValidationHelper.createJsonMessage("Invalid Line Number.", "400-17"));
				}
				break;
			case FIXED_LINEGAME:
				// Any supplied value, even one within range, is rejected with 400-19.
				if (line != null) {
					throw new ValidationException(400,
							ValidationHelper.createJsonMessage("Line number not required on fixed line games.", "400-19"));
				}
				break;
			default:
				break;
		}
		}

	/**
	 * The bounds are one-based and include the list size itself.
	 */
	private boolean isWithinNumberLines(Integer line) {
		boolean isWithin = false;
		if (line > 0 && line <= lineDefinitions.size()) {
			isWithin = true;
		}
		return isWithin;
	}
	
	public int getSelectedBetDenomIdx() {
		return selectedBetDenomIdx;
	}

	public void setSelectedBetDenomIdx(int selectedBetDenomIdx) {
		this.selectedBetDenomIdx = selectedBetDenomIdx;
	}

	/**
	 * Holds one reel; the independent flag and the symbol list are stored as given, with no checks
	 * here.
	 */
	public static class Reel implements Serializable {
		private boolean independent;
		private List<Symbol> symbols;

		public boolean isIndependent() {
			return independent;
		}

		public void setIndependent(boolean independent) {
			this.independent = independent;
		}

		public List<Symbol> getSymbols() {
			return symbols;
		}

		public void setSymbols(List<Symbol> symbols) {
			this.symbols = symbols;
		}
	}

	public static class Symbol implements Serializable {
		private String symbol;
		/**
		 * Boxed, so a weight may be null when it is not set.
		 */
		private Integer weight;

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public Integer getWeight() {
			return weight;
		}

		public void setWeight(Integer weight) {
			this.weight = weight;
		}
	}

	/**
	 * Text, number and direction are stored as given; lineNumber is separate from the line's
	 * position in the list, and validateLine counts only the list size.
	 */
	public static class LineDefinition implements Serializable {
		private String definition;
		private int lineNumber;
		private LineDirection direction;

		public String getDefinition() {
			return definition;
		}

		public void setDefinition(String definition) {
			this.definition = definition;
		}

		public int getLineNumber() {
			return lineNumber;
		}

		public void setLineNumber(int lineNumber) {
			this.lineNumber = lineNumber;
		}

		public LineDirection getDirection() {
			return direction;
		}

		public void setDirection(LineDirection direction) {
			this.direction = direction;
		}
	}

	/**
	 * A nested paytable of symbol entries, separate from the bubble-shooter Paytable interface
	 * despite the shared name.
	 */
	public static class Paytable implements Serializable {
		private List<PaytableEntry> entries;

		public List<PaytableEntry> getEntries() {
			return entries;
		}

		public void setEntries(List<PaytableEntry> entries) {
			this.entries = entries;
		}

		/**
		 * Returns the first entry whose symbol is "ANY" in any letter case, or null when there is
		 * none; an entry with a null symbol throws NullPointerException before any later match is
		 * reached.
		 */
		public PaytableEntry getAnySymbol() {
			for (PaytableEntry paytableEntry : entries) {
				if (paytableEntry.getSymbol().equalsIgnoreCase("ANY")) {
					return paytableEntry;
				}
			}
			return null;
		}
	}

	public static class Trigger implements Serializable {
		private List<ScatterEntry> scatters;

		public List<ScatterEntry> getScatter() {
			return scatters;
		}

		public void setScatters(List<ScatterEntry> scatters) {
			this.scatters = scatters;
		}
	}

	public static class PaytableEntry implements Serializable {
		private String symbol;
		private String anySymbol;
		private long prize;
		private int ofAkind;

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public long getPrize() {
			return prize;
		}

		public void setPrize(long prize) {
			this.prize = prize;
		}

		public int getOfAkind() {
			return ofAkind;
		}

		public void setOfAkind(int ofAkind) {
			this.ofAkind = ofAkind;
		}

		public String getAnySymbol() {
			return anySymbol;
		}

		public void setAnySymbol(String anySymbol) {
			this.anySymbol = anySymbol;
		}

	}

	public static class ScatterEntry implements Serializable {
		private String symbol;
		private String playable;
		private int ofAkind;

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public String getPlayable() {
			return playable;
		}

		public void setPlayable(String playable) {
			this.playable = playable;
		}

		public int getOfAkind() {
			return ofAkind;
		}

		public void setOfAkind(int ofAkind) {
			this.ofAkind = ofAkind;
		}

	}

	public static enum LineDirection implements Serializable {
		RIGHT, LEFT, BOTH
	}

	public List<Integer> getRowsCustomize() {
		return rowsCustomize;
	}

	public void setRowsCustomize(List<Integer> rowsCustomize) {
		this.rowsCustomize = rowsCustomize;
	}


}
