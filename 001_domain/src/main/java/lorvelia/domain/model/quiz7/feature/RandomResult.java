/*
 * Produces one card-draw inning from a random string and two SHA-1 hashes. A random prefix from
 * the shared pool is joined to a fresh random suffix and hashed. Parts of that hash are then
 * combined into a card id, which is hashed again for the inning's hash id.
 */
package lorvelia.domain.model.quiz7.feature;

import com.google.common.hash.Hashing;

import java.math.BigInteger;
import java.security.SecureRandom;

import lorvelia.domain.model.quiz7.Q7Inning;

import org.apache.commons.codec.Charsets;

public class RandomResult {

    long times = 0L;
    boolean stop = false;

    public static final int BASENUMBERSUFFIX = 10;
    public static final int SELECTNUMBER = 6;
    private SecureRandom random = new SecureRandom();

    public RandomResult() {

    }

    /**
     * curSec is passed straight to the Q7Inning constructor.
     */
    public Q7Inning getResultedInning(int curSec) {
        Q7Inning q7Inning = new Q7Inning(curSec);
        String fullRandomStr = FullRandomString.fullRandomCharacters(
            PrefixRandomString.pickUpRandomPrefix(), SuffixRandomString.pickUpRandomSuffix()).toString();

        String sha1Hash = Hashing.sha1().hashString(fullRandomStr, Charsets.UTF_8).toString();
        // Gives a prefix length from 15 to 20 hex characters.
        int prefixLength = random.nextInt(SELECTNUMBER) + 15;

        String hash15to20Before = sha1Hash.substring(0,prefixLength);
        // SHA-1 hex is 40 characters, so this keeps the last 10. That is at most 40 bits, which
        // fits in a long without loss.
        String hash10After = sha1Hash.substring(30);

        BigInteger decimalResult = new BigInteger(hash10After, 16);

        StringBuffer cardId = new StringBuffer();
        // The card id has the form "<decimal of last 10 hex>-<first 15–20 hex>".
        cardId.append(decimalResult.toString()).append("-").append(hash15to20Before);
        String hashId = Hashing.sha1().hashString(cardId, Charsets.UTF_8).toString();

        q7Inning.setGameCode("NG-0099");
        q7Inning.setCardId(cardId.toString());
        q7Inning.setDividend(decimalResult.longValue());
        q7Inning.setHashId(hashId);
        q7Inning.startInning();

        // The remainder 0–53 matches the deck index. For example, a value of 108 gives 0, which is
        // "S_A".
        BigInteger result = decimalResult.mod(new BigInteger("54"));
        q7Inning.setCardDraw(PokerCards.getCardByIndex(result.intValue()));

        return q7Inning;
    }
}
