/*
 * Validation error with code 400 whose message puts the missing fragment's name into a format
 * template.
 */
package lorvelia.domain.exception;

public class NotEnoughFragmentException extends ValidationException {

	private static final String ERROR_TEMPLATE = "Not enough %s in inventory!";

	public NotEnoughFragmentException(String fragment) {
		super(400, String.format(ERROR_TEMPLATE, fragment));
	}

}
