/*
 * Scores fixed paylines. For each line the bet covers, it reads one row per reel from the line
 * definition, walks the reels left to right to measure the run of matching symbols from the first
 * reel, and records that run as a SlotPaylineData. Wilds stand in for any non-scatter symbol, a
 * run led by wilds takes on the first plain symbol it meets, and scatters end runs. All lines are
 * then priced together by evaluatePaysMatches using the bet per line.
 */
package lorvelia.domain.model.game.slot.evaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

import org.apache.commons.lang3.StringUtils;

public class LinePaysEvaluator extends SlotEvaluator {
    @Override
    public List<SlotPaylineData> evaluatebyType(List<SpinnedReel> reels, GameConfig gameConfig, SlotBet slotBet, int multiplier, int wildMultiplier) {
        List<SlotPaylineData> matches = new ArrayList<>();
        List<GameConfig.LineDefinition> lineDefinitions = gameConfig.getLineDefinitions();
        List<String> wildSymbols = gameConfig.getWilds();

        double betAmountPerLine = slotBet.getBetPerLine();

        // Uses the first getLine() definitions in list order, so the config must hold at least
        // that many.
        for (int i = 0; i < slotBet.getLine(); i++) {
            GameConfig.LineDefinition lineDefinition = lineDefinitions.get(i);
            SlotPaylineData slotPaylineData = new SlotPaylineData();
            // Comma-separated zero-based row indexes, one per reel; for example "1,0,2" reads row
            // 1 of the first reel, row 0 of the second and row 2 of the third.
            List<String> definitions = Arrays.asList(lineDefinition.getDefinition().split(","));

            String symbol = "";
            String winSymbolCombination = "";
            List<List<String>> lineConfig = new ArrayList<>();
            int ofAKind = 1;

            int spinnedReelPos = 0;
            for (SpinnedReel spinnedReel : reels) {
                // parseInt throws on any entry that is not an integer.
                int index = Integer.parseInt(definitions.get(spinnedReelPos));
                String spinnedSymbol = spinnedReel.getSymbols().get(index);

                winSymbolCombination += spinnedSymbol;
                // Wilds are counted only while they run unbroken from the first reel, because the
                // count must equal the current reel position to grow.
                if (gameConfig.getWilds().contains(spinnedSymbol) && slotPaylineData.getWildCountFromStart() == spinnedReelPos) {
                    slotPaylineData.incrementWildCountFromStart();
                }

                if (StringUtils.isEmpty(symbol)) {
                    lineConfig.add(Arrays.asList(String.valueOf(index)));
                    symbol = spinnedSymbol;
                } else {
                    // Example: W,A,A,B,A gives symbol A, ofAKind 3 and a leading-wild count of 1,
                    // with the run stopping at B. A scatter on the first reel stays a 1-of-a-kind,
                    // because the next reel always breaks.
                    if (wildSymbols.contains(symbol) || spinnedSymbol.equals(symbol) || wildSymbols.contains(spinnedSymbol)) {
                        if (!gameConfig.getScatters().contains(symbol)) {
                            if (!wildSymbols.contains(spinnedSymbol)) {
                                if (!gameConfig.getScatters().contains(spinnedSymbol)) {
                                    symbol = spinnedSymbol;
                                } else {
                                    break;
                                }
                            }
                            ofAKind++;
                            lineConfig.add(Arrays.asList(String.valueOf(index)));
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                spinnedReelPos++;
            }

            slotPaylineData.setOfKind(ofAKind);
            slotPaylineData.setLineNumber(lineDefinition.getLineNumber());
            slotPaylineData.setSymbol(symbol);
            slotPaylineData.setWildMultiplier(wildMultiplier);
            // Only records the direction; the walk above reads the reels in list order either way.
            slotPaylineData.setRightToLeft(lineDefinition.getDirection().equals(GameConfig.LineDirection.RIGHT) ? Boolean.TRUE : Boolean.FALSE);
            // Searches the concatenated symbols up to and including the reel that ended the run,
            // so a wild just past the run still marks the line.
            slotPaylineData.setWildWin(gameConfig.getWilds().parallelStream().anyMatch(winSymbolCombination::contains));
            slotPaylineData.setLineConfig(lineConfig);
            matches.add(slotPaylineData);
        }

        return evaluatePaysMatches(matches, gameConfig, betAmountPerLine, multiplier, wildMultiplier);
    }

}
