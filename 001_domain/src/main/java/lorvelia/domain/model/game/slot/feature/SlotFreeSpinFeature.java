/*
 * Holds the shared free-spin state: spins left, total awarded, last award size and the accumulated
 * win. spin plays one free spin as a chain of filters over a single FilterPayload: the base spin
 * filter, then the game's filters, then evaluation with the given multipliers, then the game's
 * result filters. Spins left is decremented between evaluation and the result filters, and the new
 * count is written onto the round's last spin result. toJson exposes these counters and the
 * subfeatures.
 */
package lorvelia.domain.model.game.slot.feature;

import io.vertx.core.json.JsonObject;

import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

abstract public class SlotFreeSpinFeature extends SlotFeature {

    /**
     * Free spins still to play; lowered by deductFreeSpins and by spin.
     */
    private int freeSpinsLeft;
    private int totalFreeSpins;
    /**
     * Size of the most recent award, as recorded by addFreeSpins.
     */
    private int addedSpin;

    // Total amount win
    private long totalFreeSpinWinAmount;

    private int initialFreeSpinCount;

    public SlotFreeSpinFeature() {
        this.freeSpinsLeft = 0;
        this.totalFreeSpins = 0;
        this.addedSpin = 0;
        this.totalFreeSpinWinAmount = 0;
        this.initialFreeSpinCount = 0;
    }

    public Integer getFreeSpinsLeft() {
        return freeSpinsLeft;
    }

    public void addFreeSpins(int freeSpins) {
        this.addedSpin = freeSpins;
        this.freeSpinsLeft += freeSpins;
        this.totalFreeSpins += freeSpins;
    }

    /**
     * Adds freeSpins to spins left and to the total, but records adddedFreeSpins as the added
     * amount. For example, RetriggerFeature(7, 5) gives left 7, total 7, added 5.
     */
    public void addFreeSpins(int freeSpins,int adddedFreeSpins) {
        this.addedSpin = adddedFreeSpins;
        this.freeSpinsLeft += freeSpins;
        this.totalFreeSpins += freeSpins;
    }

    public int getTotalFreeSpins() {
        return totalFreeSpins;
    }

    public void setTotalFreeSpins(int totalFreeSpins) {
        this.totalFreeSpins=totalFreeSpins;
    }

    public void deductFreeSpins() {
        this.freeSpinsLeft -= 1;
    }

    public Integer getAddedSpin() {
        return addedSpin;
    }

    public void setAddedSpin(int addedSpin) {
        this.addedSpin = addedSpin;
    }

    public int getInitialFreeSpinCount() {
        return initialFreeSpinCount;
    }

    public void setInitialFreeSpinCount(int initialFreeSpinCount) {
        this.initialFreeSpinCount = initialFreeSpinCount;
    }

    public long getTotalFreeSpinWinAmount() {
        return totalFreeSpinWinAmount;
    }

    public void setTotalFreeSpinWinAmount(long totalFreeSpinWinAmount) {
        this.totalFreeSpinWinAmount = totalFreeSpinWinAmount;
    }

    protected void spin(
            SlotRound round,
            Game game,
            GameConfig gameConfig,
            int multiplier,
            int wildMultiplier,
            RandomNumberGenerator randomNumberGenerator
    ) {

        SpinFilter spinFilter = new SpinFilter();
        FilterPayload filterPayload = new FilterPayload(
                round,
                game,
                gameConfig,
                SpinType.FREE.toString(),
                randomNumberGenerator
        );

        // apply filter
        spinFilter.filter(filterPayload);

        // Game filters are optional here and run in list order after the base spin filter.
        if(game.getFilters() != null) {
            for(SlotFilter filter : game.getFilters()) {
                filter.filter(filterPayload);
            }
        }

        // Evaluate
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        // The multipliers go onto the payload only after the spin filters and game filters have
        // run, just before evaluation.
        filterPayload.setMultiplier(multiplier);
        filterPayload.setWildMultiplier(wildMultiplier);


        // Evaluate the Result of the Spin
        evaluateFilter.filter(filterPayload);

        // Decremented after evaluation, so a spin that starts with 3 left writes 2 onto its
        // result.
        this.freeSpinsLeft -= 1;

        for (SlotFilter resultFilter :game.getResultFilters()) {
            resultFilter.filter(filterPayload);
        }

        round.getLastSpinResult().setFreeSpinLeft(this.freeSpinsLeft);
    }

    /**
     * Adds one spin's win to the running total that toJson reports as total_free_spin_win_amount.
     */
    protected void addTotalWinAmount(long winAmount) {
        this.totalFreeSpinWinAmount += winAmount;
    }

    @Override
    public JsonObject toJson() {

        // The last-added spin count is not part of this view.
        JsonObject feature = new JsonObject();
        JsonObject featureDetail = new JsonObject();
        feature.put("type", this.getType());
        feature.put("complete", this.isComplete());
        featureDetail.put("free_spins_left", this.getFreeSpinsLeft());
        featureDetail.put("total_free_spin_count", this.getTotalFreeSpins());
        featureDetail.put("total_free_spin_win_amount", this.totalFreeSpinWinAmount);

        feature.put("feature_state", featureDetail);
        feature.put("subfeatures", this.getSubfeatures());
        return feature;
    }
}
