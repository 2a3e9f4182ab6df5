/*
 * String codes for the two player kinds, house and regular.
 */
package lorvelia.domain.util;

public class PlayerType {
    public static final String HOUSE = "HOUSE";
    public static final String REGULAR = "REGULAR";
}
