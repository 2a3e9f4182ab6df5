/*
 * Checks GameConfig.validateLine on configs from the game repository at RTP 96. Each refusal is a
 * ValidationException with code 400 and a JSON message naming 400-17 or 400-19, depending on the
 * game type.
 */
package lorvelia.domain.model.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorvelia.domain.TestContext;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.repo.slot.GameRepository;

import org.junit.jupiter.api.Test;

class GameConfigTest {

    private static GameConfig config(String gameId) {
        return TestContext.bean(GameRepository.class).getGame(gameId).getGameConfig("96");
    }

    private static void assertRejected(GameConfig config, Integer line, String code) {
        ValidationException e = assertThrows(ValidationException.class, () -> config.validateLine(line));
        assertEquals(400, e.getCode());
        // Looks for the quoted code inside the message, e.g. "code":"400-17".
        assertTrue(e.getMessage().contains("\"code\":\"" + code + "\""), e.getMessage());
    }

    @Test
    void validateLineAnswers400_17And400_19() {
        // A line game (3 lines) takes 1 to 3 and refuses a missing or out-of-range line.
        GameConfig lineGame = config("NG-1012");
        lineGame.validateLine(1);
        lineGame.validateLine(3);
        assertRejected(lineGame, null, "400-17");
        assertRejected(lineGame, 0, "400-17");
        assertRejected(lineGame, 4, "400-17");
        // A fixed line game takes no line.
        GameConfig fixedLineGame = config("M4-0086");
        fixedLineGame.validateLine(null);
        assertRejected(fixedLineGame, 1, "400-19");
        // Other game types take any line.
        fixedLineGame.setGameType(GameConfig.GameType.ALLPAYS);
        fixedLineGame.validateLine(null);
        fixedLineGame.validateLine(7);
    }
}
