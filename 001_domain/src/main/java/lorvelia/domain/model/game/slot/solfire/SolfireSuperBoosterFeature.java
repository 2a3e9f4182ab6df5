/*
 * Plays super booster free spins one at a time on the reel set stored here. executeFeature spins
 * with multiplier and wild multiplier both 1, adds that spin's win to the running total, and marks
 * the feature complete once no free spins remain. Each spin runs the spin filter, then the
 * evaluate filter, then deducts one free spin, then runs the game's result filters on the same
 * payload, so wild features see wins that are already evaluated. Reels should be set before
 * execution, because they are handed to every spin's payload.
 */
package lorvelia.domain.model.game.slot.solfire;

import java.util.List;

import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SolfireSuperBoosterFeature extends SlotFreeSpinFeature {
    /**
     * Reel strips put into each booster spin's payload, or null until set.
     */
    private List<GameConfig.Reel> reels;

    public List<GameConfig.Reel> getReels() {
        return reels;
    }

    public void setReels(List<GameConfig.Reel> reels) {
        this.reels = reels;
    }

    @Override
    public void executeFeature(
        SlotRound round,
        Game game,
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    ) {
        spin(round, game, gameConfig, 1, 1, randomNumberGenerator);
        addTotalWinAmount(round.getLastSpinResult().getWinAmount());
        // Checked after spin, which has already deducted one spin, so the spin that uses up the
        // last one completes the feature.
        if(getFreeSpinsLeft() == 0) {
            setComplete(true);
        }
    }

    @Override
    protected void spin(
        SlotRound round,
        Game game,
        GameConfig gameConfig,
        int multiplier,
        int wildMultiplier,
        RandomNumberGenerator randomNumberGenerator
    ) {
        SpinFilter spinFilter = new SpinFilter();
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        FilterPayload filterPayload = new FilterPayload(
            round,
            game,
            gameConfig,
            SpinType.SUPER_FREE_SPIN_BOOSTER.toString(),
            randomNumberGenerator
        );
        filterPayload.setReels(getReels());
        filterPayload.setMultiplier(multiplier);
        filterPayload.setWildMultiplier(wildMultiplier);
        spinFilter.filter(filterPayload);
        evaluateFilter.filter(filterPayload);
        // Deducted before the result filters and before the count is written to the spin result,
        // so the result reports the spins left after this one.
        deductFreeSpins();
        for(SlotFilter resultFilter : game.getResultFilters()) {
            resultFilter.filter(filterPayload);
        }
        round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
    }
}
