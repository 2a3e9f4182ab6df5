/*
 * Returns a fresh random 10-character string of letters and digits, which serves as the hash
 * suffix.
 */
package lorvelia.domain.model.quiz7.feature;

public class SuffixRandomString {
    public static final int BASENUMBERSUFFIX = 10;

    public static String pickUpRandomSuffix() {
        return new RandomText().randomText(BASENUMBERSUFFIX);
    }
}
