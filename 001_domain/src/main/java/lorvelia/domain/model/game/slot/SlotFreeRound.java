/*
 * Holds one free-round grant: a transaction id, the bet amount each round uses, a provider and
 * reference id, a booster type, a balance and a FreeRoundType. Instances are made through the
 * nested Builder, whose setters chain and whose build copies every staged field into a new object.
 * After that, setType is the only way to change a field.
 */
package lorvelia.domain.model.game.slot;

import lorvelia.domain.model.enums.FreeRoundType;

public class SlotFreeRound {

    private String          txId;
    private long            betAmountPerRound;
    private String          provider;
    private String          refId;
    private String          boosterType;
    private long            balance;
    private FreeRoundType   type;

    public String getTxId() {
        return txId;
    }

    public long getBetAmountPerRound() {
        return betAmountPerRound;
    }

    public String getProvider() {
        return provider;
    }

    public String getRefId() {
        return refId;
    }

    public String getBoosterType() {
        return boosterType;
    }

    public long getBalance() {
        return balance;
    }

    public FreeRoundType getType() {
        return type;
    }

    /**
     * The only mutator outside the builder, so the type can be reassigned after construction while
     * the other fields stay as built.
     */
    public void setType(final FreeRoundType type) {
        this.type = type;
    }

    /**
     * Collects values for a SlotFreeRound. Fields never set stay null or zero in the result, and
     * build can be called again to get another independent instance with the same values.
     */
    public static class Builder {
        private String          txId;
        private long            betAmountPerRound;
        private String          provider;
        private String          refId;
        private String          boosterType;
        private long            balance;
        private FreeRoundType   type;

        public Builder withTxId(final String txId) {
            this.txId = txId;
            return this;
        }

        public Builder withBetAmountPerRound(final long betAmountPerRound) {
            this.betAmountPerRound = betAmountPerRound;
            return this;
        }

        public Builder withProvider(final String provider) {
            this.provider = provider;
            return this;
        }

        public Builder withRefId(final String refId) {
            this.refId = refId;
            return this;
        }

        public Builder withBoosterType(final String boosterType) {
            this.boosterType = boosterType;
            return this;
        }

        public Builder withBalance(final long balance) {
            this.balance = balance;
            return this;
        }

        public Builder withType(final FreeRoundType type) {
            this.type = type;
            return this;
        }

        /**
         * No field is checked here, so a round with null ids or a zero amount is built exactly as
         * given.
         */
        public SlotFreeRound build() {
            final SlotFreeRound freeRound = new SlotFreeRound();
            freeRound.txId = this.txId;
            freeRound.betAmountPerRound = this.betAmountPerRound;
            freeRound.provider = this.provider;
            freeRound.refId = this.refId;
            freeRound.boosterType = this.boosterType;
            freeRound.balance = this.balance;
            freeRound.type = this.type;

            return freeRound;
        }
    }
}
