/*
 * Unchecked general game error that carries a message, a cause, both or neither; the fixed
 * serialVersionUID keeps its serialized form stable.
 */
package lorvelia.domain.exception;

public class GameRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public GameRuntimeException() {
		super();
	}
	
	public GameRuntimeException(String errmsg) {
		super(errmsg);
	}
	
	public GameRuntimeException(Throwable throwable) {
		super(throwable);
	}
	
	public GameRuntimeException(String errmsg, Throwable throwable) {
		super(errmsg, throwable);
	}
}
