/*
 * Validation error with code 400 that carries the caller's message.
 */
package lorvelia.domain.exception;

public class InvalidRequestException extends ValidationException {
	
	public InvalidRequestException(String msg) {
		super(400, msg);
	}

}
