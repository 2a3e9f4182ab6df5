/*
 * Checks two MoneyUtils helpers: amounts are scaled by 100 into plain decimals, and a bet of 60
 * over 6 lines, 10 per line, fits denomination 10 even though the maximum of 100 is not a multiple
 * of 6.
 */
package lorvelia.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MoneyUtilsTest {

    @Test
    void wholeNumberToCentsDecimalGivesThePlainNumber() {
        assertEquals("100", MoneyUtils.wholeNumberToCentsDecimal("1"));
        assertEquals("0.5", MoneyUtils.wholeNumberToCentsDecimal("0.005"));
    }

    @Test
    void betOnSixLinesIsCheckedAgainstAMaximumThatSixDoesNotDivide() {
        assertTrue(MoneyUtils.isWithinBetDenoms(60L, Arrays.asList(10L), 6, 100L, "USD"));
    }
}
