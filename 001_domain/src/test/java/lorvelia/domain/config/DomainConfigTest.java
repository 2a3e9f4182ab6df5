/*
 * Checks the context's game wiring. Every listed slot game must resolve with a spinner, an
 * evaluator and result filters without null entries. The Lcbj and Q7 repositories must return
 * LcbjGame and Q7Game. One BASE spin of NG-1012 at RTP 96 must run through the whole spin path.
 */
package lorvelia.domain.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.game.factory.Q7Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.repo.slot.Q7GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class DomainConfigTest {

    @Test
    void contextJoinsEveryGameAndSpinsJungleJam() {
        GameRepository games = TestContext.bean(GameRepository.class);
        for (String id : Arrays.asList("NG-1001", "NG-1013", "NG-1000", "NG-0063", "NG-1004", "NG-0098", "NG-1003",
                "NG-1007", "NG-0001", "NG-0087", "NG-0008", "NG-1005", "NG-1012", "GIZA_M4_V1_RECORDER",
                "REINDEER_WILDS_M4_RECORDER", "M4-0100", "M4-0086", "M4-0099")) {
            Game game = games.getGame(id);
            assertNotNull(game, id);
            assertNotNull(game.getSpinner(), id);
            assertNotNull(game.getEvaluator(), id);
            assertNotNull(game.getResultFilters(), id);
            assertFalse(game.getResultFilters().contains(null), id);
            // Plain filters are optional, so a list is checked for null entries only when it
            // exists.
            if (game.getFilters() != null) {
                assertFalse(game.getFilters().contains(null), id);
            }
        }
        assertTrue(TestContext.bean(LcbjGameRepository.class).getGame("NG-1009") instanceof LcbjGame);
        assertTrue(TestContext.bean(Q7GameRepository.class).getGame("NG-0099") instanceof Q7Game);

        Game game = games.getGame("NG-1012");
        // A new gameplay for NG-1012 at RTP 96 supplies the round. The bet covers every configured
        // line with 10.
        SlotGameplay gameplay = new SlotGameplay.Builder("NG-1012", "TEST", "wiring").withRtp("96").build();
        GameConfig config = game.getGameConfig("96");
        SlotRound round = gameplay.newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        // A single BASE spin with a new RandomNumberGenerator. Afterwards the round must hold
        // exactly one spin, and its result must have five reels.
        game.doSpin(new FilterPayload(round, game, config, "BASE", new RandomNumberGenerator()));
        assertEquals(1, round.getSpins().size());
        assertEquals(5, round.getLastSpinResult().getReels().size());
    }
}
