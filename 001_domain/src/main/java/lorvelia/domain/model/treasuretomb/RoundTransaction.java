/*
 * A single credit or debit record for a round, with a random id and a UTC timestamp set when it is
 * created. The balance is filled in later through updateBalance.
 */
package lorvelia.domain.model.treasuretomb;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.UUID;

public class RoundTransaction {
    /**
     * A new random UUID is generated for each instance.
     */
    private String txId = UUID.randomUUID().toString();
    private long balance;
    private boolean isCredit;
    private long amount;
    private String roundId;
    private LocalDateTime txTime;

    public RoundTransaction(boolean credit, long amount, String roundId) {
        this.isCredit = credit;
        this.roundId = roundId;
        this.amount = amount;
        // Taken as UTC wall time when the object is built.
        this.txTime = LocalDateTime.now(ZoneId.of("UTC"));
    }

    /**
     * Until this is called, the balance stays at its default of 0.
     */
    public void updateBalance(long balance) {
        this.balance = balance;
    }

    public String getTxId() {
        return this.txId;
    }

    public long getBalance() {
        return this.balance;
    }

    public boolean isCredit() {
        return this.isCredit;
    }

    public long getAmount() {
        return this.amount;
    }

    public LocalDateTime getTxTime() {
        return this.txTime;
    }

    public String getRoundId() {
        return this.roundId;
    }
}
