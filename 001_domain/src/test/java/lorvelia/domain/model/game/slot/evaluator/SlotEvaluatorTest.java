package lorvelia.domain.model.game.slot.evaluator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

/**
 * Base spins on forced reels pay what the paytable says, per line and in total.
 */
class SlotEvaluatorTest {

    /**
     * Plays one base spin of the game on the given reels (each "top,middle,bottom") and returns
     * line number to "symbol ofKind prize", with the total under 0.
     */
    static Map<Integer, String> spin(String gameId, String... reels) {
        return spin(gameId, config(gameId), 10, reels);
    }

    static GameConfig config(String gameId) {
        return TestContext.bean(GameRepository.class).getGame(gameId).getGameConfig("96");
    }

    /**
     * The same on the given copy of the game's config, with a bet of betPerLine on every line.
     */
    static Map<Integer, String> spin(String gameId, GameConfig config, double betPerLine, String... reels) {
        Game game = TestContext.bean(GameRepository.class).getGame(gameId);
        SlotRound round = new SlotGameplay.Builder(gameId, "TEST", "evaluator").withRtp("96").build()
                .newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), betPerLine));
        List<GameConfig.Reel> forced = new ArrayList<>();
        for (String reel : reels) {
            GameConfig.Reel forcedReel = new GameConfig.Reel();
            forcedReel.setSymbols(new ArrayList<>());
            for (String symbol : reel.split(",")) {
                GameConfig.Symbol forcedSymbol = new GameConfig.Symbol();
                forcedSymbol.setSymbol(symbol);
                forcedReel.getSymbols().add(forcedSymbol);
            }
            forced.add(forcedReel);
        }
        FilterPayload payload = new FilterPayload(round, game, config, "BASE", new RandomNumberGenerator());
        payload.setForceReels(forced);
        game.doSpin(payload);
        Map<Integer, String> wins = new TreeMap<>();
        for (SlotPaylineData win : round.getLastSpinResult().getReelWins()) {
            assertEquals(config.getReels().size(), win.getLineConfig().size());
            wins.put(win.getLineNumber(), win.getSymbol() + " " + win.getOfKind() + " " + win.getPrize());
        }
        assertEquals(round.getLastSpinResult().getWinAmount(), round.getTotalWin());
        wins.put(0, String.valueOf(round.getTotalWin()));
        return wins;
    }

    @Test
    void linePaysPayTheLineSymbolThroughWildsAndTheWildEntryForAllWilds() {
        // Line 1 is the middle row, line 2 the top row, line 3 the bottom row; 10 per line.
        assertEquals("{0=1450, 1=K 5 400, 2=A 3 50, 3=WILD 5 1000}", spin("NG-1012",
                "A,WILD,WILD", "A,K,R+WILD", "A,WILD,WILD", "K,K,WILD", "Q,K,WILD").toString());
        // R, a part of the wild R+WILD's name, is a plain symbol that breaks the line.
        assertEquals("{0=0}", spin("NG-1012", "K,A,K", "Q,R,Q", "K,A,K", "Q,A,Q", "K,A,K").toString());
    }

    @Test
    void wildEntriesPayWhenTheyBeatTheLineWhereverTheyStandInThePaytable() {
        // Two wild entries put first: WILD x2 pays less than the middle line's A x5, WILD x3 more
        // than the top line's A x5. NG-1013 adds the wild multiplier, x9 for two wilds in the run.
        String[] reels = {"WILD,WILD,K", "WILD,WILD,Q", "WILD,A,A", "A,A,A", "A,A,K"};
        assertEquals("{0=5500, 1=A 5 500, 2=WILD 3 5000}", spin("NG-1012", wildEntriesFirst("NG-1012"), 10, reels)
                .toString());
        assertEquals("{0=9500, 1=A 5 4500, 2=WILD 3 5000}", spin("NG-1013", wildEntriesFirst("NG-1013"), 10, reels)
                .toString());
    }

    /**
     * A copy of the game's config whose paytable starts with WILD x3 paying 500 and WILD x2 paying 1.
     */
    private static GameConfig wildEntriesFirst(String gameId) {
        GameConfig config = config(gameId);
        for (int ofAkind = 2; ofAkind <= 3; ofAkind++) {
            GameConfig.PaytableEntry entry = new GameConfig.PaytableEntry();
            entry.setSymbol("WILD");
            entry.setOfAkind(ofAkind);
            entry.setPrize(ofAkind == 3 ? 500 : 1);
            config.getPaytable().getEntries().add(0, entry);
        }
        return config;
    }

    @Test
    void anySymbolLinesPayOnlyTheRunFromTheFirstReel() {
        // Line 2 (top) Q,A,A,A,A pays nothing; line 1 (middle) A,A,A,K,Q pays A x3; line 3 (bottom)
        // A,A,A,K,WILD pays A x3 without the wild's x3, as the wild is past the run.
        assertEquals("{0=100, 1=A 3 50, 3=A 3 50}", spin("NG-1013",
                "Q,A,A", "A,A,A", "A,A,A", "A,K,K", "A,Q,WILD").toString());
        // A bet of 2.5 a line pays 2.5 times the prize, cut to a whole amount.
        assertEquals("{0=24, 1=A 3 12, 3=A 3 12}", spin("NG-1013", config("NG-1013"), 2.5,
                "Q,A,A", "A,A,A", "A,A,A", "A,K,K", "A,Q,WILD").toString());
    }

    @Test
    void anySymbolPaysTheAnyEntryAndWildsMultiplyThreeOrNineTimes() {
        // Lines: 1 middle, 2 top, 3 bottom, 4 top-left to bottom-right, 5 bottom-left to top-right.
        // 2: three RED (30); 3: GREEN with two wilds (15 x 9); 1 and 4: mixed with a wild (ANY 2 x 3);
        // 5: mixed, no wild (ANY 2).
        // The same with the ANY entry put first in the paytable.
        for (int distance : new int[] { 0, 1 }) {
            GameConfig config = config("M4-0099");
            Collections.rotate(config.getPaytable().getEntries(), distance);
            assertEquals("{0=1790, 1=[BLUE, GREEN, WILD] 3 60, 2=RED 3 300, 3=GREEN 3 1350, "
                    + "4=[RED, GREEN, WILD] 3 60, 5=[GREEN, GREEN, RED] 3 20}", spin("M4-0099", config, 10,
                    "RED,BLUE,GREEN", "RED,GREEN,WILD", "RED,WILD,WILD").toString());
        }
    }
}
