/*
 * Unchecked exception for a duplicate wild, with or without a message.
 */
package lorvelia.domain.exception;

public class DuplicateWildException extends RuntimeException {
	
	public DuplicateWildException(String message) {
		super(message);
	}
	
	public DuplicateWildException() {
		super();
	}

}
