/*
 * Validation error with code 403 and a fixed invalid-session message.
 */
package lorvelia.domain.exception;

public class InvalidSessionException extends ValidationException {
	
	public InvalidSessionException() {
		super(403, "Invalid Session!");
	}

}
