package lorvelia.domain.aggregate.quiz7;

import lorvelia.domain.model.quiz7.PlayerBets;

/**
 * Bet placement carrying the player's bets and balance; both constructors set the PLACE_BET name.
 */
public class PlaceBetEvent extends Q7Event{

    private long balance;
    private PlayerBets playerBets;
    
    public PlaceBetEvent() {
        this.setEvent(Q7Event.PLACE_BET);
    }

    /**
     * Balance and bets are stored as given; the timestamp is left at 0.
     */
    public PlaceBetEvent(long balance, PlayerBets playerBets) {
        this.setEvent(Q7Event.PLACE_BET);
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
