/*
 * Result event holding the balance, the drawn card text and the total payout. Only the
 * four-argument constructor tags it BET_RESULTED and sets the timestamp. The no-argument one
 * leaves the event name null and the timestamp 0 until setters fill them.
 */
package lorvelia.domain.aggregate.quiz7;

import lorvelia.domain.model.quiz7.TotalPayout;

public class BetResultedEvent extends Q7Event {
    
    private long balance;
    private String cardDraw;
    private TotalPayout totalPayout;

    public BetResultedEvent() {
    }
    
    public BetResultedEvent(long balance, String cardDraw, TotalPayout totalPayout, long timestamp) {
        // super(timestamp) must run first, so the event name is set just after it.
        super(timestamp);
        this.setEvent(Q7Event.BET_RESULTED);
        this.balance = balance;
        this.cardDraw = cardDraw;
        this.totalPayout = totalPayout;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getCardDraw() {
        return cardDraw;
    }

    public void setCardDraw(String cardDraw) {
        this.cardDraw = cardDraw;
    }

    public TotalPayout getTotalPayout() {
        return totalPayout;
    }

    public void setTotalPayout(TotalPayout totalPayout) {
        this.totalPayout = totalPayout;
    }
}
