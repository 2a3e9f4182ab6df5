/*
 * Loads six games from the shared test context and spins each one once. For each game it builds a
 * REGULAR round at RTP "96" and sets a bet made from the configured line count and 10. It then
 * spins once with a live generator and measures the window shown on every configured reel. The
 * evaluator must be an AllPaysEvaluator exactly when the config's game type is ALLPAYS.
 */
package lorvelia.domain.model.game.slot.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.evaluator.AllPaysEvaluator;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

/**
 * Each game's data loads and its wired spinner shows a window of the configured shape, read from
 * the game's own strips.
 */
class SlotSpinnerTest {

    @Test
    void eachGameSpinsItsConfiguredWindow() {
        for (String gameId : Arrays.asList("NG-1012", "GIZA_M4_V1_RECORDER", "REINDEER_WILDS_M4_RECORDER",
                "M4-0100", "M4-0086", "M4-0099")) {
            Game game = TestContext.bean(GameRepository.class).getGame(gameId);
            GameConfig config = game.getGameConfig("96");
            // Two booleans are compared, so an all-pays config with another evaluator fails, and
            // so does a lines config wired to AllPaysEvaluator.
            assertEquals(config.getGameType() == GameConfig.GameType.ALLPAYS,
                    game.getEvaluator() instanceof AllPaysEvaluator, gameId);
            SlotRound round = new SlotGameplay.Builder(gameId, "TEST", "spinner").withRtp("96").build()
                    .newRound(SlotRoundType.REGULAR.toString());
            // The bet is set on the round before doSpin, which receives the round inside the
            // FilterPayload.
            round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
            game.doSpin(new FilterPayload(round, game, config, "BASE", new RandomNumberGenerator()));
            List<Integer> heights = new ArrayList<>();
            // For each reel this records the shown height and checks that every shown symbol
            // occurs somewhere on that reel's strip; only membership is tested, not order or
            // adjacency.
            for (int reel = 0; reel < config.getReels().size(); reel++) {
                List<String> shown = round.getLastSpinResult().getReels().get(reel).getSymbols();
                heights.add(shown.size());
                List<String> strip = new ArrayList<>();
                config.getReels().get(reel).getSymbols().forEach(symbol -> strip.add(symbol.getSymbol()));
                assertTrue(strip.containsAll(shown), gameId + " " + shown);
            }
            // M4-0100 shows 3, 4, 4, 4, 3; the other M4-00 ids show three reels of three; the rest
            // show five reels of three. The comparison goes through toString, so reel order
            // matters.
            String expected = gameId.equals("M4-0100") ? "[3, 4, 4, 4, 3]"
                    : gameId.startsWith("M4-00") ? "[3, 3, 3]" : "[3, 3, 3, 3, 3]";
            assertEquals(expected, heights.toString(), gameId);
        }
    }
}
