/*
 * Event carrying a balance and a PlayerBets object, tagged CONFIRM_BET by both constructors.
 * Neither constructor sets a timestamp, so it reads 0 until setTimestamp is called. The bets
 * object is stored by reference, not copied.
 */
package lorvelia.domain.aggregate.quiz7;

import lorvelia.domain.model.quiz7.PlayerBets;

public class ConfirmBetEvent extends Q7Event{
    
    private long balance;
    private PlayerBets playerBets;

    public ConfirmBetEvent() {
        this.setEvent(Q7Event.CONFIRM_BET);
    }

    public ConfirmBetEvent(long balance, PlayerBets playerBets) {
        this.setEvent(Q7Event.CONFIRM_BET);
        this.balance = balance;
        this.playerBets = playerBets;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public PlayerBets getPlayerBets() {
        return playerBets;
    }

    public void setPlayerBets(PlayerBets playerBets) {
        this.playerBets = playerBets;
    }

}
