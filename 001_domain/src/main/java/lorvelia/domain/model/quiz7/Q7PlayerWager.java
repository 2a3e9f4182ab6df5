/*
 * Records one player's wager on an inning in Q7_PLAYER_WAGER. It holds who bet, on which inning
 * and number, the stake per symbol in PlayerBets, the balance and currency, the drawn card and
 * dividend, and the win with a per-symbol breakdown in SymbolPayout. Instances come from
 * Q7PlayerWagerBuilder, which writes straight into one object whose id and confirmation time the
 * private constructor has already set. After building, setters exist for status, payout date,
 * card, dividend, balance, currency, win and payout list. Player, partner, inning, number, hash,
 * stakes, total bet and channel have no setter.
 */
package lorvelia.domain.model.quiz7;

import java.time.LocalDateTime;
import java.util.List;

import lorvelia.domain.datatype.LorveliaDate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Declares one index on partner and player together and one on confirmation time in descending
 * order.
 */
@Document(collection = "Q7_PLAYER_WAGER")
@TypeAlias("Q7_PLAYER_WAGER")
@CompoundIndexes({ @CompoundIndex(def = "{partnerCode : 1, playerId: 1}"), @CompoundIndex(def = "{dateConfirmed : -1}") })
public class Q7PlayerWager {

	@Id
	private String id;
	private String status;
	private String gameCode;
	private String partnerCode;

	private String playerId;
	private String inningId;
	private int number;
	private String currency;

	private long balance;
	private LocalDateTime dateConfirmed;
	private LocalDateTime datePaid;
	private String hashId;
	private String cardId;
	private long dividend;
	private String cardDraw;
	// Taken from the builder and never recomputed here, so it matches
	// playerBets.calculateTotalBetCents only if the caller passed that value.
	private long totalBet;
	private long totalWin;
	private PlayerBets playerBets;
	
	private String channel;
	// Per-symbol breakdown of bet and win; it stays null unless the builder or the setter supplies
	// a list.
	private List<SymbolPayout> symbolPayoutList;

	// Every instance gets a fresh ObjectId string as id and the current LorveliaDate time as
	// dateConfirmed before any builder setter runs. setDateConfirmed can replace the time
	// afterwards, but id has no setter.
	private Q7PlayerWager() {
		this.id = new ObjectId().toString();
		this.dateConfirmed = LorveliaDate.now().getDateTime();
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}
	
	public String getGameCode() {
		return gameCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInningId() {
		return inningId;
	}

	public int getNumber() {
		return number;
	}

	public LocalDateTime getDateConfirmed() {
		return dateConfirmed;
	}

	public LocalDateTime getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(LocalDateTime datePaid) {
		this.datePaid = datePaid;
	}

	public String getHashId() {
		return hashId;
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

	public PlayerBets getPlayerBets() {
		return playerBets;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public String getPlayerId() {
		return playerId;
	}

	public long getTotalBet() {
		return totalBet;
	}

	public long getBalance() {
		return balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public long getTotalWin() {
		return totalWin;
	}

	public void setTotalWin(long totalWin) {
		this.totalWin = totalWin;
	}

	public String getChannel() {
		return channel;
	}
	
	public List<SymbolPayout> getSymbolPayoutList() {
		return symbolPayoutList;
	}

	public void setSymbolPayoutList(List<SymbolPayout> symbolPayoutList) {
		this.symbolPayoutList = symbolPayoutList;
	}

	@Override
	public String toString() {
		// Builds the text by reflection over all fields in JSON style, so a new field appears in
		// the output without any change to this method.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	public static Q7PlayerWagerBuilder builder() {
		return new Q7PlayerWagerBuilder();
	}

	// Holds the one wager created in its constructor, and build returns that same object. Reusing
	// a builder for a second wager would overwrite the first one, and a setter called after build
	// alters the returned instance.
	public static class Q7PlayerWagerBuilder {
		private Q7PlayerWager q7PlayerWager;

		public Q7PlayerWagerBuilder() {
			this.q7PlayerWager = new Q7PlayerWager();
		}

		public Q7PlayerWagerBuilder setStatus(String status) {
			this.q7PlayerWager.status = status;
			return this;
		}

		public Q7PlayerWagerBuilder setGameCode(String gameCode) {
			this.q7PlayerWager.gameCode = gameCode;
			return this;
		}
		
		public Q7PlayerWagerBuilder setPartnerCode(String partnerCode) {
			this.q7PlayerWager.partnerCode = partnerCode;
			return this;
		}

		public Q7PlayerWagerBuilder setPlayerId(String playerId) {
			this.q7PlayerWager.playerId = playerId;
			return this;
		}

		public Q7PlayerWagerBuilder setInningId(String inningId) {
			this.q7PlayerWager.inningId = inningId;
			return this;
		}

		public Q7PlayerWagerBuilder setNumber(int number) {
			this.q7PlayerWager.number = number;
			return this;
		}

		public Q7PlayerWagerBuilder setBalance(long balance) {
			this.q7PlayerWager.balance = balance;
			return this;
		}

		public Q7PlayerWagerBuilder setCurrency(String currency) {
			this.q7PlayerWager.currency = currency;
			return this;
		}

		/**
		 * Replaces the time stamped by the constructor; passing null leaves the wager without a
		 * confirmation time.
		 */
		public Q7PlayerWagerBuilder setDateConfirmed(LocalDateTime dateConfirmed) {
			this.q7PlayerWager.dateConfirmed = dateConfirmed;
			return this;
		}

		public Q7PlayerWagerBuilder setDatePaid(LocalDateTime datePaid) {
			this.q7PlayerWager.datePaid = datePaid;
			return this;
		}

		public Q7PlayerWagerBuilder setHashId(String hashId) {
			this.q7PlayerWager.hashId = hashId;
			return this;
		}

		public Q7PlayerWagerBuilder setCardId(String cardId) {
			this.q7PlayerWager.cardId = cardId;
			return this;
		}

		public Q7PlayerWagerBuilder setDividend(long dividend) {
			this.q7PlayerWager.dividend = dividend;
			return this;
		}

		public Q7PlayerWagerBuilder setCardDraw(String cardDraw) {
			this.q7PlayerWager.cardDraw = cardDraw;
			return this;
		}

		public Q7PlayerWagerBuilder setTotalBet(long totalBet) {
			this.q7PlayerWager.totalBet = totalBet;
			return this;
		}

		public Q7PlayerWagerBuilder setTotalWin(long totalWin) {
			this.q7PlayerWager.totalWin = totalWin;
			return this;
		}

		/**
		 * Stores the reference as given, so later changes to that PlayerBets show up in this
		 * wager.
		 */
		public Q7PlayerWagerBuilder setPlayerBets(PlayerBets playerBets) {
			this.q7PlayerWager.playerBets = playerBets;
			return this;
		}

		public Q7PlayerWagerBuilder setChannel(String channel) {
			this.q7PlayerWager.channel = channel;
			return this;
		}

		public Q7PlayerWagerBuilder setSymbolPayoutList(List<SymbolPayout> symbolPayoutList) {
			this.q7PlayerWager.symbolPayoutList = symbolPayoutList;
			return this;
		}

		public Q7PlayerWager build() {
			return this.q7PlayerWager;
		}
	}
}
