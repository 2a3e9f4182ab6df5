/*
 * Read-only view of one bubble-shooter gameplay with its total win and total bet as long amounts;
 * the class declares no setter or constructor that assigns them.
 */
package lorvelia.domain.dto.bubbleshooter;

import lorvelia.domain.model.bubbleshooter.BubbleShooterGameplay;

public class GameplayBetSummaryDto {
    private BubbleShooterGameplay gameplay;
    private long totalWin;
    private long totalBet;
    public BubbleShooterGameplay getGameplay() {
        return gameplay;
    }
    public long getTotalWin() {
        return totalWin;
    }
    public long getTotalBet() {
        return totalBet;
    }
}
