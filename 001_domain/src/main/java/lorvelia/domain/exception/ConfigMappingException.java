package lorvelia.domain.exception;

/**
 * A game config or feature file that is missing or cannot be read into its type.
 */
public class ConfigMappingException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it passes through callers without throws clauses; the cause is kept whole.
	 */
	public ConfigMappingException(Throwable throwable) {
		super(throwable);
	}
}
