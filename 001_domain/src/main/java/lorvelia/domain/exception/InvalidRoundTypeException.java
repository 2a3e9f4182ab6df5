/*
 * Validation error with a fixed message and a code chosen by the caller.
 */
package lorvelia.domain.exception;

public class InvalidRoundTypeException extends ValidationException {
	
	public InvalidRoundTypeException(int errCode) {
		super(errCode, "Invalid Round type!");
	}

}
