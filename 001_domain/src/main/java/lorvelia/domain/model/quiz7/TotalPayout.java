/*
 * Holds a bet total, a running win total and an optional list of per-symbol payouts for one
 * settlement. Wins are added through BigDecimal but are stored back as a whole long.
 */
package lorvelia.domain.model.quiz7;

import java.math.BigDecimal;
import java.util.List;

public class TotalPayout {

    private long totalBet;
    private long totalWon;

    private List<SymbolPayout> bets;

    public TotalPayout(long totalBet) {
        this.totalBet = totalBet;
    }

    public TotalPayout(long totalBet, long totalWon) {
        this.totalBet = totalBet;
        this.totalWon = totalWon;
    }

    public TotalPayout(long totalBet, long totalWon, List<SymbolPayout> bets) {
        this.totalBet = totalBet;
        this.totalWon = totalWon;
        this.bets = bets;
    }

    public long getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(long totalBet) {
        this.totalBet = totalBet;
    }

    public long getTotalWon() {
        return totalWon;
    }

    /**
     * Adds through BigDecimal, and longValue() then drops any fractional part. For example, a
     * stored win of 100 plus 2.75 becomes 102.
     */
    public void addTotalWon (BigDecimal totalWon) {
        this.totalWon = new BigDecimal(String.valueOf(this.totalWon)).add(totalWon).longValue();
    }

    public List<SymbolPayout> getBets() {
        return bets;
    }

    public void setBets(List<SymbolPayout> bets) {
        this.bets = bets;
    }
}
