/*
 * Scores paylines like its parent, but also pays an any-symbol combination: a line whose every
 * reel shows a symbol from the paytable's any-symbol set or a wild. In one pass over the reels it
 * tracks, for each line, the leading-wild count, the count of any-symbol matches and the regular
 * run from the first reel. It then fills the payline either as an any-symbol win or as a regular
 * run. The overridden evaluatePaysMatches and getPrize price each line with its own wild
 * multiplier, let a better-paying leading-wild prefix take over the line, and drop lines that pay
 * nothing.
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

public class LinePaysWithAnySymbolEvaluator extends LinePaysEvaluator {

    @Override
    public List<SlotPaylineData> evaluatebyType(List<SpinnedReel> reels, GameConfig gameConfig, SlotBet slotBet, int multiplier, int wildMultiplier) {
        List<SlotPaylineData> matches = new ArrayList<>();
        List<GameConfig.LineDefinition> lineDefinitions = gameConfig.getLineDefinitions();
        double betAmountPerLine = slotBet.getBetPerLine();
        // May be null when the paytable has no any-symbol entry; checkAnySymbolMatch then counts
        // only wilds.
        GameConfig.PaytableEntry paytableEntryAnySymbol = gameConfig.getPaytable().getAnySymbol();

        for (int i = 0; i < slotBet.getLine(); i++) {
            GameConfig.LineDefinition lineDefinition = lineDefinitions.get(i);
            SlotPaylineData slotPaylineData = new SlotPaylineData();
            List<String> definitions = Arrays.asList(lineDefinition.getDefinition().split(","));

            String symbol = "";
            List<String> winSymbolCombination = new ArrayList<>();
            List<List<String>> lineConfig = new ArrayList<>();
            List<String> matchAnySymbol = new ArrayList<>();
            int matchAnySymbolCount = 0;
            // Starts at 0, unlike the parent, and doubles as the run length so far.
            int ofAKind = 0;

            int spinnedReelPos = 0;
            for (SpinnedReel spinnedReel : reels) {
                int index = Integer.parseInt(definitions.get(spinnedReelPos));
                String spinnedSymbol = spinnedReel.getSymbols().get(index);

                checkWildCountFromStart(gameConfig.getWilds(), spinnedSymbol, slotPaylineData, spinnedReelPos);
                // Counted on every reel, not just within the run, so it equals the reel count only
                // when all reels qualify.
                matchAnySymbolCount += checkAnySymbolMatch(paytableEntryAnySymbol, spinnedSymbol, gameConfig.getWilds(), matchAnySymbol);
                // The run starts on the first reel and ends at the first symbol that is neither the
                // line's symbol nor a wild; a wild at the start gives way to the run's first plain
                // symbol.
                if (ofAKind == spinnedReelPos && checkMatchSymbol(symbol, lineConfig, index, spinnedSymbol, gameConfig.getWilds()) == 1) {
                    ofAKind++;
                    winSymbolCombination.add(spinnedSymbol);
                    // Example: W,A,W,B gives symbol A, ofAKind 3 and winSymbolCombination W,A,W;
                    // scatters get no special treatment here.
                    if (symbol.isEmpty() || !gameConfig.getWilds().contains(spinnedSymbol)) {
                        symbol = spinnedSymbol;
                    }
                }

                spinnedReelPos++;
            }

            slotPaylineData.setLineNumber(lineDefinition.getLineNumber());

            // Compared against the configured reel count, not the size of the spun reels list.
            int reelSize = gameConfig.getReels().size();
            // Example with five reels: A,B,W,C,A, all in the any-symbol set, has a regular run of
            // only 1, so it takes the any-symbol branch.
            if (matchAnySymbolCount == reelSize && ofAKind != reelSize && slotPaylineData.getWildCountFromStart() != reelSize) {
                fillupSlotPaylineDataForAnySymbol(slotPaylineData, gameConfig.getWilds(), matchAnySymbolCount, matchAnySymbol, definitions);
            } else {
                fillupSlotPaylineDataRegular(slotPaylineData, gameConfig.getWilds(), winSymbolCombination, ofAKind, lineConfig, symbol);
            }
            matches.add(slotPaylineData);
        }
        return evaluatePaysMatches(matches, gameConfig, betAmountPerLine, multiplier, wildMultiplier);
    }

    /**
     * Returns 1 and records the position when the run may continue, which is on the first reel,
     * when the run symbol is a wild, or when the reel shows the run symbol or a wild; otherwise it
     * returns 0 and leaves lineConfig untouched.
     */
    private int checkMatchSymbol(String symbol, List<List<String>> lineConfig, int index, String spinnedSymbol, List<String> wildsSymbol) {
        if (StringUtils.isEmpty(symbol)) {
            lineConfig.add(Arrays.asList(String.valueOf(index)));
            return 1;
        }

        if (wildsSymbol.contains(symbol) || spinnedSymbol.equals(symbol) || wildsSymbol.contains(spinnedSymbol)) {
            lineConfig.add(Arrays.asList(String.valueOf(index)));
            return 1;
        }

        return 0;
    }

    private int checkAnySymbolMatch(GameConfig.PaytableEntry paytableEntryAnySymbol, String spinnedSymbol, List<String> wildSymbols, List<String> matchAnySymbol) {
        if ((paytableEntryAnySymbol != null && paytableEntryAnySymbol.getAnySymbol().contains(spinnedSymbol)) || wildSymbols.contains(spinnedSymbol)) {
            matchAnySymbol.add(spinnedSymbol);
            return 1;
        }
        return 0;
    }

    private void checkWildCountFromStart(List<String> wildSymbols, String spinnedSymbol, SlotPaylineData slotPaylineData, int spinnedReelPos) {
        if (wildSymbols.contains(spinnedSymbol) && slotPaylineData.getWildCountFromStart() == spinnedReelPos) {
            slotPaylineData.incrementWildCountFromStart();
        }
    }

    /**
     * The multiplier follows the number of wilds inside the run: one wild gives 3, two give 9, and
     * none or three or more give 1, so the run W,A,W gets 9.
     */
    private void fillupSlotPaylineDataRegular(SlotPaylineData slotPaylineData, List<String> wildSymbol, List<String> winSymbolCombination, int ofAKind, List<List<String>> lineConfig, String symbol) {
        int wildCounter = countMatch(wildSymbol, winSymbolCombination);
        if (wildCounter == 1) {
            slotPaylineData.setWildMultiplier(3L);
        } else if (wildCounter == 2) {
            slotPaylineData.setWildMultiplier(9L);
        } else {
            slotPaylineData.setWildMultiplier(1L);
        }
        slotPaylineData.setRightToLeft(Boolean.FALSE);
        slotPaylineData.setOfKind(ofAKind);
        slotPaylineData.setSymbol(symbol);
        slotPaylineData.setWildWin(wildCounter == 0 ? Boolean.FALSE : Boolean.TRUE);
        slotPaylineData.setLineConfig(lineConfig);
    }

    private int countMatch(List<String> wildSymbols, List<String> winSymbolCombination) {
        // Drops non-wild entries in place, so the list holds only wilds afterward.
        winSymbolCombination.retainAll(wildSymbols);
        return winSymbolCombination.size();
    }

    /**
     * Any wild among the qualifying symbols gives a multiplier of 3 no matter how many there are.
     * The symbol becomes the list's text form, such as [A, W, B], and each reel's row from the
     * line definition is recorded.
     */
    private void fillupSlotPaylineDataForAnySymbol(SlotPaylineData slotPaylineData, List<String> wildSymbols, int matchAnySymbolCount, List<String> matchAnySymbol, List<String> definitions) {
        if (wildSymbols.parallelStream().anyMatch(matchAnySymbol::contains)) {
            slotPaylineData.setWildMultiplier(3L);
            slotPaylineData.setWildWin(Boolean.TRUE);
        } else {
            slotPaylineData.setWildMultiplier(1L);
        }
        slotPaylineData.setRightToLeft(Boolean.FALSE);
        slotPaylineData.setOfKind(matchAnySymbolCount);
        slotPaylineData.setSymbol(matchAnySymbol.toString());
        slotPaylineData.setAnyWin(Boolean.TRUE);

        List<List<String>> anyLineConfig = new ArrayList<>();
        for (String definition : definitions) {
            anyLineConfig.add(Arrays.asList(definition));
        }
        slotPaylineData.setLineConfig(anyLineConfig);
    }

    @Override
    protected List<SlotPaylineData> evaluatePaysMatches(List<SlotPaylineData> matches, GameConfig gameConfig, double betAmount, int multiplier, int wildMultiplier) {
        List<SlotPaylineData> paylines = new ArrayList<>();
        for (SlotPaylineData payline : matches) {
            payline.setPrize(getPrize(payline, gameConfig, betAmount, multiplier, (int) payline.getWildMultiplier()));
            if (payline.getPrize() != 0L) {
                fillLineConfig(payline, gameConfig);
                paylines.add(payline);
            }
        }
        return paylines;
    }

    @Override
    protected long getPrize(SlotPaylineData payline, GameConfig gameConfig, double betAmount, int multiplier, int wildMultiplier) {
        long prize = 0L;
        GameConfig.PaytableEntry wildEntry = null;
        // When several entries match, the last one in the list sets the prize. An any-symbol win
        // pays only if getAnySymbol() is itself one of these entries, since the check compares by
        // identity.
        for (GameConfig.PaytableEntry entry : gameConfig.getPaytable().getEntries()) {
            // Any-symbol wins take the any-symbol entry with a matching ofKind.
            if ((payline.isAnyWin() ? entry == gameConfig.getPaytable().getAnySymbol() : entry.getSymbol().equals(payline.getSymbol())) && entry.getOfAkind() == payline.getOfKind()) {
                prize = entry.getPrize();
            }
            // Keeps the highest-paying wild entry whose length equals the leading-wild count; on
            // equal prizes the first one found stays.
            if (gameConfig.getWilds().contains(entry.getSymbol()) && entry.getOfAkind() == payline.getWildCountFromStart() && (wildEntry == null || entry.getPrize() > wildEntry.getPrize())) {
                wildEntry = entry;
            }
        }
        // A wild-only prefix paying more than the line replaces its symbol, its length and its
        // positions, whatever the order of the entries.
        if (wildEntry != null && wildEntry.getPrize() > prize) {
            prize = wildEntry.getPrize();
            payline.setSymbol(wildEntry.getSymbol());
            payline.setOfKind(payline.getWildCountFromStart());
            // Example: the line W,W,A,A,B, where four A pay 20 and two W pay 50, becomes a two-W
            // win over its first two positions.
            while (payline.getLineConfig().size() > payline.getWildCountFromStart()) {
                payline.getLineConfig().remove(payline.getLineConfig().size() - 1);
            }
        }

        // The wild multiplier applies only to lines marked as wild wins; all other lines pass 1.
        if (payline.isWildWin()) {
            return prizeCompute(betAmount, getDivisor(gameConfig), prize, multiplier, wildMultiplier);
        }
        return prizeCompute(betAmount, getDivisor(gameConfig), prize, multiplier, 1L);
    }

}
