/*
 * Keeps a process-wide pool of six random 10-character strings and hands out one of them at random
 * as a hash prefix. The pool is filled once when the class loads. It can be replaced by
 * resetPrefixList or by the list-taking constructor, and both change the pool for every caller
 * because the field is static.
 */
package lorvelia.domain.model.quiz7.feature;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

public class PrefixRandomString {

    /**
     * Length of each generated prefix string.
     */
    public static final int BASENUMBERPREFIX = 10;
    /**
     * Number of pool entries drawn from. It is also the bound passed to nextInt.
     */
    public static final int SELECTNUMBER = 6;

    /**
     * Static and shared by all instances and threads.
     */
    private static List<String> prefixStrList;
    private static SecureRandom random = new SecureRandom();

    static {
        RandomText randomText = new RandomText();
        prefixStrList = Arrays.asList( //基本值
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX)
        );
    }

    public PrefixRandomString() {
    }

    public PrefixRandomString(List<String> prefixStrList) {
        // Replaces the shared static pool, not per-instance state. pickUpRandomPrefix reads
        // indexes 0–5, so the list passed in needs at least six entries.
        PrefixRandomString.prefixStrList = prefixStrList;
    }

    public static List<String> getPrefixStrList() {
        return prefixStrList;
    }

    /**
     * Builds a fresh list of six new random strings and swaps it in as a whole.
     */
    public static void resetPrefixList() {
        RandomText randomText = new RandomText();
        prefixStrList = Arrays.asList(
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX),
            randomText.randomText(BASENUMBERPREFIX)
        );
    }

    /**
     * Returns a new buffer, so the caller can append to it without touching the pool.
     */
    public static StringBuffer pickUpRandomPrefix() {
        StringBuffer str = new StringBuffer();
        // nextInt(6) yields 0–5, and each case copies the pool entry with the same index.
        int randomSelect = random.nextInt(SELECTNUMBER);
        switch (randomSelect) {
            case 0 :
                str.append(getPrefixStrList().get(0));
                break;
            case 1 :
                str.append(getPrefixStrList().get(1));
                break;
            case 2 :
                str.append(getPrefixStrList().get(2));
                break;
            case 3 :
                str.append(getPrefixStrList().get(3));
                break;
            case 4 :
                str.append(getPrefixStrList().get(4));
                break;
            case 5 :
                str.append(getPrefixStrList().get(5));
                break;
            default:
                str.append("Error random prefix!");
                break;
        }
        return str;
    }
}
