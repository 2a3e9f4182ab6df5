/*
 * Checks the stake limits of PlayerBets: a stake of 500 passes a maximum of 500 but not one of
 * 499, and setting any stake to -1 makes the no-negative check fail.
 */
package lorvelia.domain.model.quiz7;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerBetsTest {

    @Test
    void refusesANegativeStakeAndAStakeAboveTheLimit() {
        PlayerBets bets = new PlayerBets();
        bets.setBlack(500);
        assertTrue(bets.checkMinusAmount());
        assertTrue(bets.checkMaximum(500));
        assertFalse(bets.checkMaximum(499));
        bets.setX(-1);
        assertFalse(bets.checkMinusAmount());
    }
}
