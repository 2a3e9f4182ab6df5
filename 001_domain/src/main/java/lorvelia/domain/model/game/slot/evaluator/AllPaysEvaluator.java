/*
 * Finds all-ways wins: each symbol on the first reel is chained, reel by reel from left to right,
 * to every row on the next reel that shows the same symbol or a wild, and each distinct chain of
 * rows becomes its own SlotPaylineData. evaluatebyType drives the walk. It keeps in evalSymbols
 * the symbols that still continue and calls createReelMatches to start chains on the second reel
 * or to extend copies of existing chains on later reels. A symbol whose chains fail to reach a
 * reel keeps them at their shorter length, and the finished list is priced by the inherited
 * evaluatePaysMatches.
 */
package lorvelia.domain.model.game.slot.evaluator;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

public class AllPaysEvaluator extends SlotEvaluator {



    @Override
    public List<SlotPaylineData> evaluatebyType(List<SpinnedReel> reels, GameConfig gameConfig, SlotBet slotBet, int multiplier, int wildMultiplier) {
        // Holds the chains found so far; each reel extends all chains of a symbol together, so the
        // extended copies replace the chains they came from and every chain of a symbol has the
        // same length.
        List<SlotPaylineData> matches = new ArrayList<>();

        // Starts as the whole first reel, duplicates included, so each of its rows seeds its own
        // chains; after each column it shrinks to the distinct symbols that reached that column.
        List<String> evalSymbols = reels.get(0).getSymbols();
        //iterate reels from left to right
        for (int column = 1; column < reels.size(); column++) {
            List<String> symbols = reels.get(column).getSymbols();
            List<String> tempEvalSymbols = new ArrayList<>();
            List<SlotPaylineData> tempMatches = new ArrayList<>();
            // True only on the second reel: if that reel matches nothing, evalSymbols becomes
            // empty and later columns do no work.
            boolean matchesEmpty = false;
            if (matches.isEmpty()) {
                matchesEmpty = true;
            }
            //iterate eval symbols
            Integer previousRow = 0;
            // previousRow counts positions in evalSymbols; it is used as a row only on the second
            // reel, where evalSymbols is still the first reel's list.
            for (String symbol : evalSymbols) {
                Integer row = 0;
                //iterate reel symbols
                for (String reelSymbol : symbols) {
                    boolean isWild = !evalSymbols.isEmpty() && gameConfig.getWilds().contains(reelSymbol);
                    // Scatters never start or extend a chain. Example: first reel A,B,C and second
                    // reel A,W,D with W wild: A pairs with rows 0 and 1, while B and C each pair
                    // with row 1, giving four chains of length 2.
                    if ((evalSymbols.contains(reelSymbol) || isWild) && !gameConfig.getScatters().contains(symbol)) {
                        //if symbol of current and former reel match
                        if ((symbol.equals(reelSymbol) || gameConfig.getWilds().contains(reelSymbol)) &&
                                !gameConfig.getScatters().contains(reelSymbol)) {
                            // Each symbol is kept once, so on later columns a single pass extends
                            // all of that symbol's chains.
                            if (!tempEvalSymbols.contains(symbol)) {
                                tempEvalSymbols.add(symbol);
                            }
                            createReelMatches(matchesEmpty, previousRow, row, column, symbol, reelSymbol, matches, tempMatches, gameConfig);
                        }
                    }
                    row++;
                }
                previousRow++;
            }

            evalSymbols = tempEvalSymbols;
            //eliminate combination if there is no potential win for the next iteration
            if (!matchesEmpty && !tempMatches.isEmpty()) {
                // Chains whose symbol continued are swapped for their extended copies, and chains
                // of symbols that stopped stay as they are; if nothing extended, matches are left
                // alone and the empty evalSymbols halts the walk.
                List<String> keptSymbols = evalSymbols;
                matches.removeIf(item -> {
                    if (keptSymbols.contains(item.getSymbol())) {
                        return true;
                    } else {
                        return false;
                    }
                });
                matches.addAll(tempMatches);
            }
        }
        return evaluatePaysMatches(matches, gameConfig, slotBet.getDefaultBetAmount(), multiplier, wildMultiplier);
    }

    /**
     * On the second reel, seeds two-reel chains straight into matches; on later reels, puts
     * extended copies into tempMatches and leaves matches unchanged until the caller swaps them
     * in.
     */
    private void createReelMatches(boolean matchesEmpty, Integer previousRow, Integer row, Integer column, String symbol, String reelSymbol, List<SlotPaylineData> matches, List<SlotPaylineData> tempMatches, GameConfig gameConfig) {
        if (matchesEmpty) {
            List<List<String>> lineConfig = new ArrayList<>();
            List<String> initialPos = new ArrayList<>();
            initialPos.add(previousRow.toString());
            lineConfig.add(initialPos);
            List<String> secondPos = new ArrayList<>();
            secondPos.add(row.toString());
            lineConfig.add(secondPos);
            // Columns are zero-based, so the second reel (column 1) gives a 2-of-a-kind.
            matches.add(createPaylineData(symbol, lineConfig, column + 1, gameConfig.getWilds().contains(reelSymbol)));
        } else {
            for (SlotPaylineData reelWin : matches) {
                // Every existing chain for this symbol branches into a copy ending at this row, so
                // two matching rows on a reel double that symbol's chains.
                if (reelWin.getSymbol().equals(symbol) && (reelWin.getSymbol().equals(reelSymbol) || gameConfig.getWilds().contains(reelSymbol))) {
                    SlotPaylineData win = clonePaylineData(reelWin);
                    List<List<String>> lineConfig = win.getLineConfig();
                    List<String> position = new ArrayList<>();
                    position.add(row.toString());
                    lineConfig.add(position);
                    win.setLineConfig(lineConfig);
                    win.setOfKind(column + 1);
                    // Once a chain holds a wild it stays a wild win; otherwise this reel's symbol
                    // decides.
                    if (!reelWin.isWildWin()) {
                        win.setWildWin(gameConfig.getWilds().contains(reelSymbol));
                    }

                    tempMatches.add(win);
                }
            }
        }
    }

    private SlotPaylineData createPaylineData(String symbol, List<List<String>> lineConfig, int ofKind, boolean wildWin) {
        SlotPaylineData match = new SlotPaylineData();
        match.setSymbol(symbol);
        match.setLineConfig(lineConfig);
        match.setOfKind(ofKind);
        match.setWildWin(wildWin);
        return match;
    }

    /**
     * The inner single-row lists are shared with the original, and new rows are only appended to
     * the clone's own outer list.
     */
    private SlotPaylineData clonePaylineData(SlotPaylineData original) {
        SlotPaylineData clone = new SlotPaylineData();
        clone.setSymbol(original.getSymbol());
        clone.setOfKind(original.getOfKind());
        clone.getLineConfig().addAll(original.getLineConfig());
        clone.setWildWin(original.isWildWin());
        return clone;
    }

}
