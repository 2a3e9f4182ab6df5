/*
 * Records one level attempt: who played, which map and level, when it started and ended, and the
 * running bet and win totals of its pops. Pops come in through addPop, which PopResult's builder
 * calls, so the list and the totals stay in step. The Jackson annotations pair the pop list and
 * the gameplay link with back references so that serialization does not loop.
 */
package lorvelia.domain.model.bubbleshooter;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.datatype.LorveliaDate;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "BUBBLESHOOTERROUND")
@TypeAlias("BUBBLESHOOTERROUND")
public class BubbleShooterRound {
	@Id
	private ObjectId roundId;
	private String playerId;
	private String gameId;
	private String partnerCode;
	private String partnerToken;
	private String currency;
	private String channel;
	private String merchantCode;
	/**
	 * Sums over all pops, kept up to date by addPop.
	 */
	private long totalWin;
	private long totalBet;
	private int mapId;
	private int lvlId;
	private LocalDateTime start;
	private LocalDateTime end;
	/**
	 * Pops are stored as references to documents in their own collection.
	 */
	@DBRef
	@JsonManagedReference
	private List<PopResult> popResults;
	/**
	 * Back reference to the owning gameplay; Jackson skips it when writing, and it has no getter.
	 */
	@DBRef
	@JsonBackReference
	private BubbleShooterGameplay gameplay;
	
	/**
	 * The first pop resets start to that pop's time, replacing the time set when the round was
	 * created. The totals add each pop's bet and win, e.g. bets of 100 and 50 give totalBet 150.
	 */
	public void addPop(PopResult popResult) {
		if(popResults == null || popResults.isEmpty()) {
			start = LorveliaDate.now().getDateTime();
		}
		
		setTotalBet(getTotalBet() + popResult.getBet());
		setTotalWin(getTotalWin() + popResult.getWin());
		
		getPopResults().add(popResult);
	}
	
	public ObjectId getRoundId() {
		return roundId;
	}
	public void setRoundId(ObjectId roundId) {
		this.roundId = roundId;
	}
	public String getPlayerId() {
		return playerId;
	}
	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
	public String getPartnerCode() {
		return partnerCode;
	}
	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	public String getPartnerToken() {
		return partnerToken;
	}
	public void setPartnerToken(String partnerToken) {
		this.partnerToken = partnerToken;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getMerchantCode() {
		return merchantCode;
	}
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	public long getTotalWin() {
		return totalWin;
	}
	public void setTotalWin(long totalWin) {
		this.totalWin = totalWin;
	}
	public long getTotalBet() {
		return totalBet;
	}
	public void setTotalBet(long totalBet) {
		this.totalBet = totalBet;
	}
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public int getLvlId() {
		return lvlId;
	}
	public void setLvlId(int lvlId) {
		this.lvlId = lvlId;
	}
	public LocalDateTime getStart() {
		return start;
	}
	public void setStart(LocalDateTime start) {
		this.start = start;
	}
	public LocalDateTime getEnd() {
		return end;
	}
	public void setEnd(LocalDateTime end) {
		this.end = end;
	}

	/**
	 * Creates the list on first use so that addPop can append even when no list was set.
	 */
	public List<PopResult> getPopResults() {
		if(popResults == null) {
			popResults = new ArrayList<>();
		}
		
		return popResults;
	}

	public void setPopResults(List<PopResult> popResults) {
		this.popResults = popResults;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameplay(BubbleShooterGameplay gameplay) {
		this.gameplay = gameplay;
	}
	
}
