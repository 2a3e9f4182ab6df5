/*
 * Outbound result of a transfer, reporting the real balance and the micro-wallet balance as two
 * separate long amounts.
 */
package lorvelia.domain.dto.bubbleshooter;

public class TransferOutDto {
    private long realBalance;
    private long microWalletBalance;
    public long getRealBalance() {
        return realBalance;
    }
    public void setRealBalance(long realBalance) {
        this.realBalance = realBalance;
    }
    public long getMicroWalletBalance() {
        return microWalletBalance;
    }
    public void setMicroWalletBalance(long microWalletBalance) {
        this.microWalletBalance = microWalletBalance;
    }
}
