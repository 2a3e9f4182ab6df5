/*
 * Holds the internal state of one slot spin: the spun reels, payline and scatter wins, the
 * features it triggered, its win, and its stake split into a regular and a bonus part. SlotRound
 * appends each result to its spins list. Its computeResults later reads the win and scatter prize
 * and fills in the stake split, and completeRound copies the round balance onto the latest result.
 */
package lorvelia.domain.model.game.slot;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lorvelia.domain.model.game.slot.feature.RetriggerFeature;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

/**
 * Class declaration used to store the result of each
 * spin in a slot game.
 * 
 * This should be regarded as an internal state of a spin.
 * Filtering of data is performed for its outmost layer utilizing
 * a different object when communicating to the user.
 *
 */
public class SlotSpinResult {
	
	/**
	 * Starts as a random UUID; SlotRound.executePendingFeature replaces it with the caller's
	 * causality when a SUPER_WILD feature runs on a round holding one spin.
	 */
	private String causality;
	private List<SpinnedReel> reels;
	private List<SlotPaylineData> reelWins;
	private SlotScatterWin scatterWins;
	private List<SlotFeature> featuresTriggered;
	private String type;
	private long winAmount;
	private int wildMultiplier;
	private long balance;
	private int freeSpinLeft = 0, totalScatterCount;
	/**
	 * SlotRound.computeResults sets one of these to the default bet and the other to zero by spin
	 * type, e.g. a FREE spin gets betAmount 0 and bonusBet 100 for a default of 100.
	 */
	private long betAmount, bonusBet;
	private LocalDateTime transactionTime;
	
	/**
	 * The feature list starts empty so that addRetrigger can append without a prior setter call.
	 */
	public SlotSpinResult(){
		causality = UUID.randomUUID().toString();
		transactionTime = LocalDateTime.now();
		featuresTriggered = new ArrayList<>();
	}

	public String getCausality() {
		return causality;
	}

	public void setCausality(String causality){
		this.causality = causality;
	}
	
	public List<SpinnedReel> getReels() {
		return reels;
	}

	public void setReels(List<SpinnedReel> reels) {
		this.reels = reels;
	}

	public List<SlotPaylineData> getReelWins() {
		return reelWins;
	}

	public void setReelWins(List<SlotPaylineData> reelWins) {
		this.reelWins = reelWins;
	}

	public SlotScatterWin getScatterWins() {
		return scatterWins;
	}

	public void setScatterWins(SlotScatterWin scatterWins) {
		this.scatterWins = scatterWins;
	}

	public List<SlotFeature> getFeatureTriggered() {
		return featuresTriggered;
	}

	public void setFeatureTriggered(List<SlotFeature> featuresTriggered) {
		this.featuresTriggered = featuresTriggered;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getWinAmount() {
		return winAmount;
	}

	public void setWinAmount(long winAmount) {
		this.winAmount = winAmount;
	}

	public int getWildMultiplier() {
		return wildMultiplier;
	}

	public void setWildMultiplier(int wildMultiplier) {
		this.wildMultiplier = wildMultiplier;
	}

	public long getBalance() {
		return balance;
	}

	/**
	 * SlotRound.completeRound sets this from the round balance on the latest spin only.
	 */
	public void setBalance(long balance) {
		this.balance = balance;
	}

	public int getFreeSpinLeft() {
		return freeSpinLeft;
	}

	public void setFreeSpinLeft(int freeSpinLeft) {
		this.freeSpinLeft = freeSpinLeft;
	}

	public int getTotalScatterCount() {
		return totalScatterCount;
	}

	public void setTotalScatterCount(int totalScatterCount) {
		this.totalScatterCount = totalScatterCount;
	}

	public long getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(long betAmount) {
		this.betAmount = betAmount;
	}
	
	/**
	 * With the split above, this gives the default bet in either case: 0 + 100 = 100.
	 */
	public long getBetValue() {
		return betAmount + bonusBet;
	}

	public long getBonusBet() {
		return bonusBet;
	}

	public void setBonusBet(long bonusBet) {
		this.bonusBet = bonusBet;
	}

	public void addRetrigger(int freeSpins, int addedSpin) {
		featuresTriggered.add(new RetriggerFeature(freeSpins, addedSpin));
	}

	public LocalDateTime getTransactionTime() {
		return transactionTime;
	}

}
