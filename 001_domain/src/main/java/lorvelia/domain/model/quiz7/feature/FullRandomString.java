/*
 * Joins a prefix buffer and a suffix string into one random source string.
 */
package lorvelia.domain.model.quiz7.feature;

public class FullRandomString {

    public static StringBuffer fullRandomCharacters(StringBuffer prefix, String suffix) {
        return prefix.append(suffix);
    }
}
