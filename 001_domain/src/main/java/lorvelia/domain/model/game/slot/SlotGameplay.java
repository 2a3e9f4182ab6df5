/*
 * Persists one player's slot session as a MongoDB document, recording partner, currency, channel,
 * game settings such as rtp and jackpot hit rate, bet denominations and bet preferences. The
 * nested Builder gathers these values and assigns a fresh ObjectId as gameplayId. newRound numbers
 * rounds from that id with a counter, copies the session fields into each SlotRound and remembers
 * the latest round id. A separate version counter moves only when incVersion is called, and
 * debitCausality is a random UUID replaced on each generateDebitCausality call.
 */
package lorvelia.domain.model.game.slot;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Stored in the SLOTGAMEPLAY collection, and the same string is written as the type alias so
 * Spring Data can map stored documents back to this class.
 */
@Document(collection = "SLOTGAMEPLAY")
@TypeAlias("SLOTGAMEPLAY")
public class SlotGameplay {

    /**
     * Used as the prefix of every round id. If it is null, newRound throws a NullPointerException
     * at toHexString, while getNextRoundId formats it as "null".
     */
    @Id
    private ObjectId                gameplayId;
    private String                  gameCode;
    private String                  partnerToken;
    private String                  partnerCode;
    private String                  playerId;
    private String                  currency;
    private String                  merchantCode;
    private String                  sessionId;
    private String                  channel;
    /**
     * Number of rounds created so far. It starts at 0, and newRound adds one before using it, so
     * the first round id ends in -1.
     */
    private AtomicLong              roundCount = new AtomicLong();
    private String                  lastRoundId;
    private String                  userType;
    private String                  jackpotHitrate;
    private String                  rtp;
    private String                  balance;
    private List<Long>              betDenoms;
    private String                  debitCausality;
    private SlotBetPreference       betPreference;
    private SlotBetPreference       wildBoosterBetPreference;
    /**
     * Independent of roundCount; only incVersion changes it, starting from 0.
     */
    private AtomicLong              version = new AtomicLong();


    public ObjectId getGameplayId() {
        return gameplayId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getPartnerToken() {
        return partnerToken;
    }

    public void setPartnerToken(String partnerToken) {
        this.partnerToken = partnerToken;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getLastRoundId() {
        return lastRoundId;
    }

    public String getUserType() {
        return userType;
    }

    public void setLastRoundId(String lastRoundId) {
        this.lastRoundId = lastRoundId;
    }

    public long getRoundCount() {
        return roundCount.get();
    }

    public String getJackpotHitrate() {
        return jackpotHitrate;
    }

    public void setJackpotHitrate(String jackpotHitrate) {
        this.jackpotHitrate = jackpotHitrate;
    }

    public String getRtp() {
        return rtp;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(final String channel) {
        this.channel = channel;
    }

    public List<Long> getBetDenoms() {
        return betDenoms;
    }

    public void setBetDenoms(final List<Long> betDenoms) {
        this.betDenoms = betDenoms;
    }

    public String getDebitCausality() {
        return debitCausality;
    }

    /**
     * Replaces any earlier value with a new random UUID string; until the first call the field is
     * null.
     */
    public void generateDebitCausality() {
        this.debitCausality = UUID.randomUUID().toString();
    }

    /**
     * Predicts the id newRound would assign next without advancing the counter; after 3 rounds it
     * returns "<gameplayId>-4". The prediction holds only if no other newRound call happens in
     * between.
     */
    public String getNextRoundId() {
        return String.format("%s-%s", gameplayId, roundCount.get() + 1);
    }

    public SlotBetPreference getBetPreference() {
        return betPreference;
    }

    public void setBetPreference(final SlotBetPreference betPreference) {
        this.betPreference = betPreference;
    }

    public SlotBetPreference getWildBoosterBetPreference() {
        return wildBoosterBetPreference;
    }

    public void setWildBoosterBetPreference(final SlotBetPreference wildBoosterBetPreference) {
        this.wildBoosterBetPreference = wildBoosterBetPreference;
    }

    /**
     * Returns null instead of throwing when no preference is set, so callers must handle a missing
     * value; the three preference accessors below follow the same rule.
     */
    public Integer geBetPreferenceLine() {
        if(betPreference != null) return betPreference.getLine();
        return null;
    }

    public Double getBetPreferenceBetPerLine() {
        if(betPreference != null) return betPreference.getBetPerLine();
        return null;
    }

    public Integer getWildBoosterBetPreferenceLine() {
        if(wildBoosterBetPreference != null) return wildBoosterBetPreference.getLine();
        return null;
    }

    public Double getWildBoosterBetPreferenceBetPerLine() {
        if(wildBoosterBetPreference != null) return wildBoosterBetPreference.getBetPerLine();
        return null;
    }

    /**
     * Increments roundCount first and uses the new value, so successive calls yield ids ending -1,
     * -2, -3. The type and the session fields are handed to the SlotRound constructor. Nothing
     * here saves the document or bumps version.
     */
    public SlotRound newRound(final String type) {
        final String roundId = String.format("%s-%s", gameplayId, this.roundCount.addAndGet(1));

        // The gameplay id goes in as its hex string, the same text that prefixes roundId.
        final SlotRound round = new SlotRound(roundId, gameplayId.toHexString(), playerId, partnerCode, partnerToken,
                sessionId, currency, channel, merchantCode, rtp, gameCode, jackpotHitrate, userType, type);

        // Overwrites the previous value, so only the most recent round id is kept.
        lastRoundId = round.getRoundId();

        return round;
    }

    public Long getVersion() {
        return version.get();
    }

    /**
     * Adds one and returns the new value, so the first call on a fresh gameplay returns 1.
     */
    public Long incVersion() {
        return version.addAndGet(1);
    }

    /**
     * Game id, partner code and player id are required up front; every other value is optional and
     * stays null when not supplied. Each build call creates a gameplay with its own new ObjectId,
     * so building twice gives two distinct sessions with the same settings.
     */
    public static class Builder {

        private String gameId;
        private String partnerCode;
        private String partnerToken;
        private String sessionId;
        private String playerId;
        private String currency;
        private String channel;
        private String merchantCode;
        private String jackpotHitRate;
        private String rtp;
        private String userType;
        private String balance;
        private List<Long> betDenoms;

        private SlotBetPreference       betPreference;
        private SlotBetPreference       wildBoosterPreference;

        public Builder(final String gameId, final String partnerCode, final String playerId) {
            this.gameId = gameId;
            this.partnerCode = partnerCode;
            this.playerId = playerId;
        }

        public Builder withPartnerToken(final String token) {
            this.partnerToken = token;
            return this;
        }

        public Builder withSessionId(final String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder withCurrency(final String currency) {
            this.currency = currency;
            return this;
        }

        public Builder withChannel(final String channel) {
            this.channel = channel;
            return this;
        }

        public Builder withMerchantCode(final String merchantCode) {
            this.merchantCode = merchantCode;
            return this;
        }

        public Builder withJackpotHitRate(final String jackpotHitRate) {
            this.jackpotHitRate = jackpotHitRate;
            return this;
        }

        public Builder withRtp(final String rtp) {
            this.rtp = rtp;
            return this;
        }

        public Builder withBalance(final String balance) {
            this.balance = balance;
            return this;
        }

        public Builder withUserType(final String userType) {
            this.userType = userType;
            return this;
        }

        public Builder withBetDenoms(final List<Long> betDenoms) {
            this.betDenoms = betDenoms;
            return this;
        }

        public Builder withBetPreference(final SlotBetPreference betPreference) {
            this.betPreference = betPreference;
            return this;
        }

        public Builder withWildBoosterPreference(final SlotBetPreference wildBoosterPreference) {
            this.wildBoosterPreference = wildBoosterPreference;
            return this;
        }

        public SlotGameplay build() {
            final SlotGameplay gameplay = new SlotGameplay();
            // The id is generated here, not supplied, so it exists before the document is saved
            // and round ids can be formed at once.
            gameplay.gameplayId = new ObjectId();
            // The builder's gameId becomes the gameplay's gameCode.
            gameplay.gameCode = this.gameId;
            gameplay.partnerCode = this.partnerCode;
            gameplay.playerId = this.playerId;
            gameplay.partnerToken = this.partnerToken;
            gameplay.sessionId = this.sessionId;
            gameplay.currency = this.currency;
            gameplay.channel = this.channel;
            gameplay.merchantCode = this.merchantCode;
            gameplay.jackpotHitrate = this.jackpotHitRate;
            gameplay.rtp = this.rtp;
            gameplay.balance = this.balance;
            gameplay.userType = this.userType;
            // The list and preference objects are assigned by reference, so the gameplay shares
            // them with whoever passed them to the builder.
            gameplay.betDenoms = this.betDenoms;
            gameplay.betPreference = this.betPreference;
            gameplay.wildBoosterBetPreference = this.wildBoosterPreference;

            return gameplay;
        }

    }
}
