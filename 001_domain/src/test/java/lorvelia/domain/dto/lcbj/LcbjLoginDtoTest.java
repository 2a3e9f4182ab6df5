/*
 * Builds a login DTO from a new NG-1009 round and a session config. It checks that dollar
 * denominations arrive in cents and that the bet limit spans the smallest to the largest
 * denomination. It also checks that the RTP, session ID and round ID are carried over.
 */
package lorvelia.domain.dto.lcbj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.lcbj.LcbjGameplay;
import lorvelia.domain.model.lcbj.LcbjRound;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.util.MoneyUtils;

import org.junit.jupiter.api.Test;

class LcbjLoginDtoTest {

    @Test
    void carriesTheBetLimitAndDenominationsInCents() {
        LcbjGame game = (LcbjGame) TestContext.bean(LcbjGameRepository.class).getGame("NG-1009");
        LcbjGameplay gameplay = new LcbjGameplay("TEST", "token", "player-2", "USD", "M1", "REAL");
        gameplay.setGameConfig(game.getGameConfig("96"));
        LcbjRound round = gameplay.newRound("round-session", "web");
        List<Double> denoms = Arrays.asList(0.1, 0.5, 1.0, 25.0);
        LcbjSessionConfig session = new LcbjSessionConfig().setRtp("96").setSessionId("session-2")
                .setBetDenoms(MoneyUtils.doubleBetDenomsToCents(denoms))
                .setBetLimit(MoneyUtils.betDenomsToBetLimit(denoms));

        LcbjLoginDto login = LcbjLoginDto.convert(round, session);
        // 0.1, 0.5, 1.0 and 25.0 become 10, 50, 100 and 2500 cents; the limit's min 10 and max
        // 2500 are the first and last of these.
        assertEquals(Arrays.asList(10L, 50L, 100L, 2500L), login.getBetDenoms());
        assertEquals(10, login.getBetLimit().getMin());
        assertEquals(2500, login.getBetLimit().getMax());
        assertEquals("96", login.getEv());
        assertEquals("session-2", login.getSessionId());
        assertEquals(round.getId(), login.getRoundId());
    }
}
