/*
 * Scores one slot spin. Subclasses return the paying lines through evaluatebyType, and this base
 * class adds the scatter win, the scatter count and the summed win amount to a SlotSpinResult.
 * evaluatePaysMatches turns raw matches into paid lines. It uses getPrize, which picks the symbol
 * entry or a better leading-wild paytable entry, and prizeCompute, which scales the bet by the
 * divisor, the prize and the multipliers. Scatters are counted over all reels and paid by that
 * total alone. A caller either gets a new result back, or passes a SlotRound whose last spin
 * result is rewritten before the round recomputes its results.
 */
package lorvelia.domain.model.game.slot.evaluator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.GameConfig.PaytableEntry;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotScatterWin;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

abstract public class SlotEvaluator {

    /**
     * Subclass hook that returns the paying lines with prizes already set. Both evaluate methods
     * add up getPrize of every line it returns, so each line in the list is paid.
     * evaluatePaysMatches is the helper here that sets prizes and drops zero-prize lines.
     */
    abstract public List<SlotPaylineData> evaluatebyType (
            List<SpinnedReel> spinnedReels,
            GameConfig gameConfig,
            SlotBet slotBet,
            int multiplier,
            int wildMultiplier
    );

    /**
     * Builds a fresh result around the given reels. The win is the sum of every line prize plus
     * the scatter prize. For example, lines paying 200 and 50 plus a 100 scatter give 350.
     */
    public SlotSpinResult evaluate(
            GameConfig gameConfig,
            List<SpinnedReel> spinnedReels,
            SlotBet slotBet,
            int multiplier,
            int wildMultiplier
    ) {

        // Wrap to SlotSpinResult
        SlotSpinResult result = new SlotSpinResult();
        result.setReels(spinnedReels);

        // Initialize Scatter Wins
        SlotScatterWin slotScatterWin = this.evaluateScatter(gameConfig, spinnedReels, slotBet, multiplier);
        List<SlotPaylineData> slotPaylineData = this.evaluatebyType(
                spinnedReels,
                gameConfig,
                slotBet,
                multiplier,
                wildMultiplier
        );
        result.setTotalScatterCount(getScatterCount(spinnedReels, gameConfig));

        // Total Win
        long winAmount = 0;

        // Let us do the math
        for (SlotPaylineData slotPayline : slotPaylineData) {
            winAmount += slotPayline.getPrize();
        }

        // Add Scatters too
        winAmount += slotScatterWin.getPrize();

        result.setScatterWins(slotScatterWin);
        result.setReelWins(slotPaylineData);
        result.setWinAmount(winAmount);
        result.setWildMultiplier(wildMultiplier);

        return result;
    }

    /**
     * Re-evaluates the round's last spin result in place, overwriting its wins, scatter data and
     * wild multiplier, so the round must already hold a spin result. computeResults is called only
     * after every field has been written.
     */
    public void evaluate(GameConfig gameConfig, SlotRound slotRound, String type, int multiplier, int wildMultiplier) {

        SlotSpinResult result = slotRound.getLastSpinResult();
        // Initialize Scatter Wins
        SlotScatterWin slotScatterWin = this.evaluateScatter(gameConfig, result.getReels(), slotRound.getSlotBet(), multiplier);
        List<SlotPaylineData> slotPaylineData = this.evaluatebyType(
                result.getReels(),
                gameConfig,
                slotRound.getSlotBet(),
                multiplier,
                wildMultiplier
        );

        // Total Win
        long winAmount = 0;

        // Let us do the math
        for (SlotPaylineData slotPayline : slotPaylineData) {
            winAmount += slotPayline.getPrize();
        }

        // Add Scatters too
        winAmount += slotScatterWin.getPrize();

        result.setTotalScatterCount(getScatterCount(result.getReels(), gameConfig));
        result.setScatterWins(slotScatterWin);
        result.setReelWins(slotPaylineData);
        result.setWinAmount(winAmount);
        result.setWildMultiplier(wildMultiplier);

        // Recompute SpinResults
        slotRound.computeResults();
    }

    // Evaluate
    protected List<SlotPaylineData> evaluatePaysMatches(
            List<SlotPaylineData> matches,
            GameConfig gameConfig,
            double betAmount,
            int multiplier,
            int wildMultiplier
    ) {

        // Keeps only lines with a non-zero prize. Each kept line is the same object that was
        // passed in, now carrying its wild multiplier, its prize and its padded line config.
        List<SlotPaylineData> paylines = new ArrayList<>();

        for (SlotPaylineData payline : matches) {

            payline.setWildMultiplier(wildMultiplier);
            // getPrize may relabel the line as a wild win and trim its line config, so it must run
            // before fillLineConfig pads the config out again.
            payline.setPrize(this.getPrize(payline, gameConfig, betAmount, multiplier, wildMultiplier));


            if (payline.getPrize() != 0) {
                this.fillLineConfig(payline, gameConfig);
                paylines.add(payline);
            }
        }

        return paylines;
    }

    /**
     * Uses the one scatter entry whose of-a-kind equals the total scatter count; if several match,
     * the last one overwrites the earlier ones. For example, three scatters anywhere pay the
     * 3-of-a-kind scatter entry, scaled from the default bet rather than a per-line bet. With no
     * matching entry the SlotScatterWin is returned as constructed.
     */
    protected SlotScatterWin evaluateScatter(GameConfig gameConfig, List<SpinnedReel> reels, SlotBet slotBet, long multiplier) {

        // Instantiate
        List<PaytableEntry> scatterPayTable = new ArrayList<>();

        // Collapse to Scatter Payentries Only
        for (PaytableEntry entry : gameConfig.getPaytable().getEntries()) {
            if (gameConfig.getScatters().contains(entry.getSymbol())) {
                scatterPayTable.add(entry);
            }
        }

        // Filled by generateScatterPositions with one list per reel, in reel order.
        List<List<String>> scatterPositions = new ArrayList<>();

        // Check Scatter Hits
        int scatterCount = this.generateScatterPositions(reels, gameConfig, scatterPositions);

        // Create SlotScatterObject
        SlotScatterWin slotScatterWin = new SlotScatterWin();

        // Check all Payentry
        for (PaytableEntry paytableEntry : scatterPayTable) {
            if (paytableEntry.getOfAkind() == scatterCount) {
                slotScatterWin.setOfKind(scatterCount);
                slotScatterWin.setPrize(this.prizeCompute(
                        slotBet.getDefaultBetAmount(),
                        this.getDivisor(gameConfig),
                        paytableEntry.getPrize(),
                        multiplier,
                        1L // Scatter wins never use the wild multiplier
                ));
                slotScatterWin.setSymbol(paytableEntry.getSymbol());
                slotScatterWin.setPosition(scatterPositions);
            }
        }

        return slotScatterWin;
    }

    /**
     * For each reel, records the row index of each scatter as a string, or a lone "*" when the
     * reel has none, and returns the total count. For example, reels [A, S, B] and [C, D, E], with
     * S a scatter, give [["1"], ["*"]] and a count of 1.
     */
    protected int generateScatterPositions(
            List<SpinnedReel> reels,
            GameConfig gameConfig,
            List<List<String>> scatterPositions
    ) {

        int scatterCount = 0;

        // Let us generate positions of Scatters
        for (SpinnedReel reel : reels) {
            List<String> scatterPosition = new ArrayList<>();
            int row = 0;
            String scatter = "*";
            for (String symbol : reel.getSymbols()) {
                if (gameConfig.getScatters().contains(symbol)) {
                    scatter = String.valueOf(row);
                    scatterPosition.add(scatter);
                    scatterCount++;
                }

                // Check next row
                row++;
            }

            // scatter is still "*" here, because it only changes on a row where a scatter was also
            // added.
            if (scatterPosition.isEmpty()) {
                scatterPosition.add(scatter);
            }

            // Set the Scatter Position to ScatterTracker
            scatterPositions.add(scatterPosition);
        }

        return scatterCount;
    }


    // Count Scatters
    protected int getScatterCount(List<SpinnedReel> spinnedReels, GameConfig config) {

        // Gives the same total that generateScatterPositions returns, without building positions;
        // it feeds the result's total scatter count.
        int scatterCount = 0;

        for (SpinnedReel reel : spinnedReels) {
            for (String symbol : reel.getSymbols()) {
                if (config.getScatters().contains(symbol)) {
                    scatterCount++;
                }
            }
        }

        return scatterCount;
    }

    /**
     * Starts from the symbol's own paytable prize. A wild-only entry for the leading wild count
     * replaces it if it pays more, and then the payline is relabelled as that wild win, whatever
     * the order of the entries.
     */
    protected long getPrize(
            SlotPaylineData payline,
            GameConfig gameConfig,
            double betAmount,
            int multiplier,
            int wildMultiplier
    ) {

        // Stays 0 unless an entry matches, so a line with no matching symbol or wild entry pays
        // nothing and evaluatePaysMatches drops it.
        long prize = 0L;
        PaytableEntry wildEntry = null;

        // Example: A x3 pays 5, a wild x2 entry pays 10, and the line starts with two wilds. The
        // wild entry wins, so the line becomes that wild x2 and its config is cut to two reels.
        int wildCountFromStart = payline.getWildCountFromStart();

        for (PaytableEntry entry : gameConfig.getPaytable().getEntries()) {

            // if symbol is the same and count of kind is the same
            // then get the symbol prize
            if (
                    entry.getSymbol().equals(payline.getSymbol()) &&
                            entry.getOfAkind() == payline.getOfKind()
            ) {
                // If several entries share this symbol and count, the last one in paytable order
                // is kept.
                prize = entry.getPrize();
            }

            // Check first wild count from start and get highest prize
            // if wild is in the start of payline
            if (
                    gameConfig.getWilds().contains(entry.getSymbol())
                            && entry.getOfAkind() == wildCountFromStart
                            && (wildEntry == null || entry.getPrize() > wildEntry.getPrize())
            ) {
                // Only a strictly higher prize replaces the pick, so among equal wild entries the
                // first one stays.
                wildEntry = entry;
            }
        }

        // On a tie the symbol's own entry is kept and the line is left unchanged.
        if (wildEntry != null && wildEntry.getPrize() > prize) {
            prize = wildEntry.getPrize();

            payline.setSymbol(wildEntry.getSymbol());
            payline.setOfKind(wildCountFromStart);

            // Remove excess
            while (wildCountFromStart < payline.getLineConfig().size()) {
                // Drops trailing reels until there is one entry per leading wild; fillLineConfig
                // later pads the config back with "*" up to the reel count.
                payline.getLineConfig().remove(payline.getLineConfig().size() - 1);
            }
        }

        // Compute for prize
        if (payline.isWildWin()) {
            // The wild multiplier applies only when isWildWin is true; every other line uses 1.
            prize = this.prizeCompute(betAmount, this.getDivisor(gameConfig), prize, multiplier, wildMultiplier);
        } else {
            prize = this.prizeCompute(betAmount, this.getDivisor(gameConfig), prize, multiplier, 1L);
        }

        return prize;
    }

    /**
     * Returns 25 for a 5-reel, 3-row ALLPAYS game, 40 for a 5-reel, 4-row ALLPAYS game, and 1
     * otherwise. The bet is divided by this before the paytable prize is applied.
     */
    protected long getDivisor(GameConfig gameConfig) {
        GameConfig.GameType type = gameConfig.getGameType();

        if (gameConfig.getRows() == 3 && gameConfig.getReels().size() == 5 && type.equals(GameConfig.GameType.ALLPAYS))
            return 25;
        if (gameConfig.getRows() == 4 && gameConfig.getReels().size() == 5 && type.equals(GameConfig.GameType.ALLPAYS))
            return 40;

        return 1;

    }

    protected long prizeCompute(double betAmount, long divisor, long prize, long multiplier, long wildMultiplier) {
        // Computes bet / divisor x prize x multiplier x wildMultiplier with BigDecimal, then
        // truncates with longValue. The divisors 1, 25 and 40 always divide exactly, so divide
        // without a MathContext does not throw for them. For example, bet 10, divisor 40 and prize
        // 8 give 0.25 x 8 = 2, while prize 3 gives 0.75, which truncates to 0.
        return BigDecimal
                .valueOf(betAmount)
                .divide(new BigDecimal(divisor))
                .multiply(new BigDecimal(prize))
                .multiply(new BigDecimal(multiplier))
                .multiply(new BigDecimal(wildMultiplier))
                .longValue();
    }

    protected void fillLineConfig(SlotPaylineData payline, GameConfig gameConfig) {
        int reelSize = gameConfig.getReels().size();

        // A line whose config holds ofKind entries ends with one per reel; for example, 5 reels
        // and a 3-of-a-kind line get 2 "*" fillers.
        int fills = reelSize - payline.getOfKind();

        String[] filler = {"*"};

        for (int x = 0; x < fills; x++)
            payline.getLineConfig().add(Arrays.asList(filler));
    }
}
