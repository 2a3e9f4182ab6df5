/*
 * Unchecked exception for an unexpected game state that carries only a message.
 */
package lorvelia.domain.exception;

public class UnexpectedGameException extends RuntimeException {

	public UnexpectedGameException(String msg) {
		super(msg);
	}

}
