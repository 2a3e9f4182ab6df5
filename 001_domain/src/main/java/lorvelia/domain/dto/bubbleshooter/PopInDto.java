/*
 * Inbound pop request for the bubble shooter: on top of the inherited session id and partner token
 * it carries the bet, the bubble that was shot, the bubbles popped and the bubbles dropped, and
 * the board as a two-dimensional string grid.
 */
package lorvelia.domain.dto.bubbleshooter;

import java.util.List;

import lorvelia.domain.dto.InDto;
import lorvelia.domain.model.bubbleshooter.Bubble;

public class PopInDto extends InDto {
    
    private long bet;
    private Bubble bubbleShot;
    private List<Bubble> bubblesPopped;
    private List<Bubble> bubblesDropped;
    /**
     * The setter stores and the getter returns the same array reference, so edits made to the
     * caller's array after setGrid are visible through getGrid.
     */
    private String[][] grid;
    
    public long getBet() {
        return bet;
    }
    public void setBet(long bet) {
        this.bet = bet;
    }
    public Bubble getBubbleShot() {
        return bubbleShot;
    }
    public void setBubbleShot(Bubble bubbleShot) {
        this.bubbleShot = bubbleShot;
    }
    public List<Bubble> getBubblesPopped() {
        return bubblesPopped;
    }
    public void setBubblesPopped(List<Bubble> bubblesPopped) {
        this.bubblesPopped = bubblesPopped;
    }
    public List<Bubble> getBubblesDropped() {
        return bubblesDropped;
    }
    public void setBubblesDropped(List<Bubble> bubblesDropped) {
        this.bubblesDropped = bubblesDropped;
    }
    public String[][] getGrid() {
        return grid;
    }
    public void setGrid(String[][] grid) {
        this.grid = grid;
    }
}
