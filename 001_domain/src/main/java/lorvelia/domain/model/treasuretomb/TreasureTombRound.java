/*
 * Base round shared by forge and chest rounds: identity, bet, running win, balance, and UTC start,
 * end and last transaction times. Subclasses call initialize to copy the player and partner
 * details from the config, so each stored round carries them itself.
 */
package lorvelia.domain.model.treasuretomb;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.UUID;

import lorvelia.domain.model.treasuretomb.config.TreasureTombConfig;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * The index is not unique because one player and partner have many rounds over time.
 */
@Document(collection = "TREASURETOMBROUND")
@CompoundIndex(def = "{partnerCode : 1, playerId : 1}", unique = false)
public class TreasureTombRound {

    @Id
    private String id;

    private String currency;
    private String playerId;

    private String partnerCode;
    private String partnerToken;

    private long bet;
    private long win;
    private long balance;
    private LocalDateTime start;
    private LocalDateTime end;
    private LocalDateTime lastTxTime;

    /**
     * Creates a new random id each time it is called, and copies currency, player, partner code
     * and token from the config as they are at the start of the round.
     */
    protected void initialize(TreasureTombConfig config, long bet) {
        id = UUID.randomUUID().toString();
        this.bet = bet;
        this.start = LocalDateTime.now(ZoneId.of("UTC"));
        this.currency = config.getCurrency();
        this.playerId = config.getPlayerId();
        this.partnerCode = config.getPartnerCode();
        this.partnerToken = config.getPartnerToken();
    }

    protected TreasureTombRound() {
    }

    public void updateBalance(long balance) {
        this.balance = balance;
    }

    /**
     * end stays null until this runs, so a null end marks a round that has not finished.
     */
    public void end() {
        end = LocalDateTime.now(ZoneId.of("UTC"));
    }

    /**
     * Adds to the running total rather than replacing it; for example, wins of 5 and 12 give a
     * total of 17.
     */
    protected void addToRoundWin(long amount) {
        win += amount;
    }

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerToken() {
        return partnerToken;
    }

    public long getBet() {
        return bet;
    }

    public long getWin() {
        return win;
    }

    public long getBalance() {
        return balance;
    }

    public LocalDateTime getStart() {
        return start;
    }

    public LocalDateTime getEnd() {
        return end;
    }

    public LocalDateTime getLastTxTime() {
        return lastTxTime;
    }

    public void updateLastTxTime(LocalDateTime datetime) {
        this.lastTxTime = datetime;
    }
}
