/*
 * Validation error with code 400 and a fixed invalid-bet message.
 */
package lorvelia.domain.exception;

public class InvalidBetException extends ValidationException {
	
	public InvalidBetException() {
		super(400, "Invalid Bet Amount!");
	}

}
