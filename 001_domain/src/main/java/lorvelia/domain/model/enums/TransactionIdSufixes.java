/*
 * Maps transaction kinds to suffix strings, each a dash followed by two digits.
 */
package lorvelia.domain.model.enums;

public enum TransactionIdSufixes {
    DEBIT("-11"),
    CREDIT("-21"),
	PJPCREDIT("-22"),
    CONSUME("-41");

    private String suffix;
	TransactionIdSufixes(String suffix) {
		this.suffix = suffix;
	}
	
	public String getSuffix() {
		return suffix;
	}
}
