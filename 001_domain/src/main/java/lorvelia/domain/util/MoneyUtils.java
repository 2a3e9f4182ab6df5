/*
 * Converts money between whole-unit strings, cents as longs or strings, and doubles, and checks
 * bets against limits and per-line denominations. Conversions to cents go through BigDecimal and
 * drop any fraction of a cent, while conversions to whole units divide by 100. computeBetPerLine
 * feeds isWithinBetDenoms, which accepts a bet equal to the line-rounded maximum or to a
 * denomination times the line count.
 */
package lorvelia.domain.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.datatype.lcbj.BetLimit;

public class MoneyUtils {

    private MoneyUtils() {
        throw new IllegalStateException("Utility class");
    }


    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
    /**
     * Converts string money to long cents: 15.95 : long 1595
     * @param val dollar
     * @return cents
     */
    public static long truncateIntoLongCents(String val) {
        if (val == null || val.isEmpty()) {
            return 0;
        }
        BigDecimal dollars = new BigDecimal(val);
        // longValue drops the fraction toward zero: 15.959 gives 1595.9 and then 1595, and -1.005
        // gives -100.
        BigDecimal product = dollars.multiply(ONE_HUNDRED);
        //NOTE: the given transaction will loss the floating decimal cents
        return product.longValue();
    }

    /**
     * Converts string money to string cents: 15.95 : String 1595
     * @param val dollar
     * @return cents
     */
    public static String truncateIntoStringCents(String val) {
        if (val == null || val.isEmpty()) {
            return "0";
        }
        BigDecimal dollars = new BigDecimal(val);
        BigDecimal product = dollars.multiply(ONE_HUNDRED);
        //NOTE: the given transaction will loss the floating decimal cents
        return String.valueOf(product.longValue());
    }

    public static String centsToWholeNumber(String val){
        if (val == null || val.isEmpty()) {
            return "0";
        }
        // Division is in double: "1595" gives "15.95", and "100" gives "1.0" with a trailing zero.
        Double cents = Double.valueOf(val);
        return String.valueOf(cents / 100);
    }

    public static String centsToWholeNumber(long val){
        Double cents = Double.valueOf(val);
        return String.valueOf(cents / 100);
    }
    
    public static String wholeNumberToCentsDecimal(String wholeNumber) {
    	if (wholeNumber == null || wholeNumber.isEmpty()) {
    		return "0";
    	}    	
    	// stripTrailingZeros alone would give 1.55E+3 for "15.5"; toPlainString turns it back into
    	// "1550".
    	return new BigDecimal(wholeNumber).multiply(ONE_HUNDRED).stripTrailingZeros().toPlainString();
    }

    public static Double centsTowholeNumberDecimal(String cents) {
        if (cents == null || cents.isEmpty()) {
            return 0.0;
        }
        // Dividing by 100 always terminates, so the exact divide does not throw; "1595" gives
        // 15.95.
        return new BigDecimal(cents).divide(ONE_HUNDRED).stripTrailingZeros().doubleValue();
    }

    /**Converts whole-number bet denominations to cents.*/
    public static List<Long> doubleBetDenomsToCents(List<Double> betDenomsList) {
        List<Long> betDenoms = new ArrayList<>();
        for (double betDenom : betDenomsList) {
            // valueOf goes through the double's decimal text, so 0.1 becomes exactly 0.1 and then
            // 10 cents; any fraction of a cent is dropped.
            betDenoms.add(BigDecimal.valueOf(betDenom)
                    .multiply(ONE_HUNDRED).longValue());
        }
        return betDenoms;

    }

    public static BetLimit betDenomsToBetLimit(List<Double> betDenomsList) {
        // Takes the first and last entries as minimum and maximum, so the list must be non-empty
        // and sorted ascending; [0.5, 1.0, 5.0] gives 50 and 500 cents.
        long minCents = BigDecimal.valueOf(betDenomsList.get(0))
                .multiply(ONE_HUNDRED).longValue();
        long maxCents = BigDecimal.valueOf(betDenomsList.get(betDenomsList.size() - 1))
                .multiply(ONE_HUNDRED).longValue();
        BetLimit betLimit = new BetLimit();
        betLimit.setMin(minCents);
        betLimit.setMax(maxCents);
        return betLimit;
    }

    public static boolean isBetWithinLimit(long betAmount, BetLimit betLimit) {
        // Both ends of the limit are inclusive.
        if (betAmount >= betLimit.getMin() && betAmount <= betLimit.getMax()) {
            return true;
        }
        return false;
    }

    public static boolean isWithinBetDenoms(Long betValue, List<Long> denoms, int line, Long maxAmount, String currency) {
        // The maximum is replaced by its per-line share times the line count, so odd counts round
        // it up: 1000 over 9 lines gives 112 per line and 1008 accepted, while 10 lines keep 1000.
        maxAmount = (long) (computeBetPerLine(maxAmount, line, currency) * line);
        if (betValue.equals(maxAmount)) {
            return true;
        }
        for (Long denom : denoms) {
            // The boxed denomination unboxes, so numeric values are compared: 20 cents on 25 lines
            // matches a bet of 500.
            if ((denom * line) == betValue) {
                return true;
            }
        }
        return false;
    }

    public static Double computeBetPerLine(Long betAmount, int line, String currency) {
        BigDecimal betPerLine;
        // Odd line counts above 1 round up to whole units; the others divide to 16 significant
        // digits.
        if ((line & 1) != 0 && line != 1  ) {
            // Example: 10 over 3 lines is 3.33, rounded up to 4.
            betPerLine = new BigDecimal(betAmount).divide(new BigDecimal(line), 0, BigDecimal.ROUND_CEILING);
            if (shouldTruncate(currency, line, betAmount)) {
                // Rounds up to the next thousand: 10000 IDR over 9 lines is 1112 per line, then
                // 2000.
                betPerLine = betPerLine.divide(new BigDecimal(1000), 0, BigDecimal.ROUND_CEILING).multiply(new BigDecimal (1000));
            }
        }
        else {
            // A single line and even counts keep the fraction: 25 over 2 lines gives 12.5.
            betPerLine = new BigDecimal(betAmount).divide(new BigDecimal(line), MathContext.DECIMAL64);
        }
        return betPerLine.doubleValue();
    }

    private static boolean shouldTruncate(String currency, int line, Long betAmount) {
        boolean truncate = false;
        List<String> currencyToTruncate = Arrays.asList("IDR", "VND");
        if ((currencyToTruncate.contains(currency)) && (line == 9) && (betAmount >= 10000)) {
            truncate = true;
        }
        return truncate;
    }

    private static BigDecimal moveDecimalPoint(String val, int n, boolean shiftToLeft) {
        BigDecimal bd = new BigDecimal(val);
        // Moving "1595" two places left gives 15.95; two places right gives 159500.
        if (shiftToLeft) {
            return bd.movePointLeft(n);
        }
        return bd.movePointRight(n);
    }

    public static BigDecimal moveDecimalPointToLeft(String val, int n) {
        return moveDecimalPoint(val, n, true);
    }

    public static BigDecimal moveDecimalPointToRight(String val, int n) {
        return moveDecimalPoint(val, n, false);
    }
}
