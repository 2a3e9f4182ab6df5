/*
 * Builds a start-anchored regex that matches the partner code and, if it contains "_radi8", the
 * code with that suffix removed; "abc_radi8" gives "^abc_radi8|^abc".
 */
package lorvelia.domain.util;

public class StringUtil {
    private static final String RADI8SUFFIX = "_radi8";

    private StringUtil() {
    }

    public static String buildRadi8Pattern(String partnerCode) {
        String pattern = String.format("^%s", partnerCode);
        if (partnerCode.contains(RADI8SUFFIX))
            pattern = String.format("%s|^%s", pattern, partnerCode.replace(RADI8SUFFIX, ""));

        return pattern;
    }
}
