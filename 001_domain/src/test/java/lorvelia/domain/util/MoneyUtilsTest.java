package lorvelia.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MoneyUtilsTest {

    @Test
    void wholeNumberToCentsDecimalGivesThePlainNumber() {
        assertEquals("100", MoneyUtils.wholeNumberToCentsDecimal("1"));
        assertEquals("0.5", MoneyUtils.wholeNumberToCentsDecimal("0.005"));
    }
}
