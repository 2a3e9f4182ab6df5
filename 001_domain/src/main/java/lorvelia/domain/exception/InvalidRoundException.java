/*
 * Validation error with code 400 and a fixed invalid-round message.
 */
package lorvelia.domain.exception;

public class InvalidRoundException extends ValidationException {
	
	public InvalidRoundException() {
		super(400, "Invalid Round ID!");
	}

}
