package lorvelia.domain.exception;

/**
 * A request the game refuses; the code is the HTTP-style status the caller answers with.
 */
public class ValidationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Final, so getCode always reports the status given at construction.
	 */
	private final int code;

	public ValidationException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
