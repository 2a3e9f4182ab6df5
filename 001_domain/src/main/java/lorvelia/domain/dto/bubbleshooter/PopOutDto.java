/*
 * Outbound result of a bubble-shooter pop: the balance, the bet and win, payout tier, symbol level
 * and multiplier, flags for a radial bomb and level completion, plus pop transaction and round
 * ids. It is a mutable bean filled through setters and turned into JSON by Jackson, except for the
 * timestamp.
 */
package lorvelia.domain.dto.bubbleshooter;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class PopOutDto {
    
    private long balance;
    private String payoutTier;
    private int paySymbolLevel;
    /**
     * Held as a double while win and bet are long amounts, so any product of it with a bet is a
     * double that a caller must round back to a long.
     */
    private double payMultiplier;
    private boolean radialBombTriggered;
    private boolean levelComplete;
    private long win;
    private long bet;
    private String popTxId;
    private String roundId;
    /**
     * Jackson skips this property when writing and when reading JSON, so server code can still set
     * and get the timestamp but it never appears in the payload sent to or parsed from a client.
     */
    @JsonIgnore
    private long timestamp;
    public long getBalance() {
        return balance;
    }
    public void setBalance(long balance) {
        this.balance = balance;
    }
    public String getPayoutTier() {
        return payoutTier;
    }
    public void setPayoutTier(String payoutTier) {
        this.payoutTier = payoutTier;
    }
    public int getPaySymbolLevel() {
        return paySymbolLevel;
    }
    public void setPaySymbolLevel(int paySymbolLevel) {
        this.paySymbolLevel = paySymbolLevel;
    }
    public double getPayMultiplier() {
        return payMultiplier;
    }
    public void setPayMultiplier(double payMultiplier) {
        this.payMultiplier = payMultiplier;
    }
    public boolean isRadialBombTriggered() {
        return radialBombTriggered;
    }
    public void setRadialBombTriggered(boolean radialBombTriggered) {
        this.radialBombTriggered = radialBombTriggered;
    }
    public boolean isLevelComplete() {
        return levelComplete;
    }
    public void setLevelComplete(boolean levelComplete) {
        this.levelComplete = levelComplete;
    }
    public long getWin() {
        return win;
    }
    public void setWin(long win) {
        this.win = win;
    }
    public long getBet() {
        return bet;
    }
    public void setBet(long bet) {
        this.bet = bet;
    }
    public String getPopTxId() {
        return popTxId;
    }
    public void setPopTxId(String popTxId) {
        this.popTxId = popTxId;
    }
    public String getRoundId() {
        return roundId;
    }
    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
