/*
 * Records one wallet movement (debit, credit or rollback) tied to a round, player and partner.
 * Instances are built only through the nested builder, which fills in an id, a UTC timestamp and a
 * succeeded flag of false, and then applies the chained setters. The index on partner, player and
 * round id supports lookups of every transaction in a round.
 */
package lorvelia.domain.model.treasuretomb;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.UUID;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "TREASURETOMBTX")
@CompoundIndex(def = "{partnerCode : 1, playerId : 1, roundId : 1}", unique = false)
public class TreasureTombTx {

    /**
     * The direction of the money movement the transaction records.
     */
    public enum TxType {
        DEBIT,
        CREDIT,
        ROLLBACK
    }

    /**
     * Which kind of round the transaction belongs to, matching the two round types that gameplay
     * can create.
     */
    public enum RoundType {
        FORGE,
        CHEST
    }

    @Id
    private String id;
    private String roundId;
    private String sessionId;
    private boolean succeeded;
    private boolean roundComplete;
    private String playerId;
    private String partnerCode;
    private TxType txType;
    private LocalDateTime txTime;
    private long amount;
    private String currency;
    private String reference;
    private long balance;
    private RoundType roundType;

    private TreasureTombTx() {
    }

    public static TreasureTombTxBuilder builder() {
        return new TreasureTombTxBuilder();
    }

    /**
     * Each setter writes directly into a single instance, and build returns that same object;
     * calling a setter after build therefore changes the transaction already returned.
     */
    public static class TreasureTombTxBuilder {
        private TreasureTombTx tx = new TreasureTombTx();

        /**
         * Sets the defaults: a fresh UUID, succeeded false and the current UTC time; withTxTime
         * can replace that time later.
         */
        public TreasureTombTxBuilder() {
            tx.id = UUID.randomUUID().toString();
            tx.succeeded = false;
            tx.txTime = LocalDateTime.now(ZoneId.of("UTC"));
        }

        public TreasureTombTxBuilder withPlayerId(String playerId) {
            tx.playerId = playerId;
            return this;
        }

        public TreasureTombTxBuilder withPartnerCode(String partnerCode) {
            tx.partnerCode = partnerCode;
            return this;
        }

        public TreasureTombTxBuilder withTxType(TxType txType) {
            tx.txType = txType;
            return this;
        }

        public TreasureTombTxBuilder withTxTime(LocalDateTime txTime) {
            tx.txTime = txTime;
            return this;
        }

        public TreasureTombTxBuilder withAmount(long amount) {
            tx.amount = amount;
            return this;
        }

        public TreasureTombTxBuilder withReference(String reference) {
            tx.reference = reference;
            return this;
        }

        public TreasureTombTxBuilder withRoundId(String roundId) {
            tx.roundId = roundId;
            return this;
        }

        public TreasureTombTxBuilder withCurrency(String currency) {
            tx.currency = currency;
            return this;
        }

        public TreasureTombTxBuilder withSessionId(String sessionId) {
            tx.sessionId = sessionId;
            return this;
        }

        public TreasureTombTxBuilder withRoundType(RoundType roundType) {
            tx.roundType = roundType;
            return this;
        }

        public TreasureTombTxBuilder withRoundComplete(boolean roundComplete) {
            tx.roundComplete = roundComplete;
            return this;
        }

        /**
         * No builder method sets succeeded or balance, so these keep their defaults of false and 0
         * in every built transaction.
         */
        public TreasureTombTx build() {
            return tx;
        }
    }

    public String getId() {
        return id;
    }

    public String getRoundId() {
        return roundId;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public TxType getTxType() {
        return txType;
    }

    public LocalDateTime getTxTime() {
        return txTime;
    }

    public long getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getBalance() {
        return balance;
    }

    public RoundType getRoundType() {
        return roundType;
    }

    public boolean isRoundComplete() {
        return roundComplete;
    }
}
