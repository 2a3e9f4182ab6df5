/*
 * Plays the free spins granted by a Caishens pick, one spin per executeFeature call, each with a
 * wild multiplier drawn by weight from the chosen option. Each call draws the multiplier, runs
 * spin, adds that spin's win to the running total and marks the feature complete once no free
 * spins remain. spin sends one FilterPayload through the spin filter, the game's filters,
 * evaluation with the drawn multiplier and the game's result filters. selectedChoice must be set
 * before the first call, since both the reels and the multiplier lists come from it.
 */
package lorvelia.domain.model.game.slot.caishens;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.feature.WildMultiplierFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

public class CaishensFreeSpinFeature extends SlotFreeSpinFeature {
    private CaishensChoice selectedChoice;
    private List<GameConfig.Reel> reels;
    private List<Integer> wildMultipliers;
    private List<Integer> wildMultiplierWeight;

    public CaishensChoice getSelectedChoice() {
        return this.selectedChoice;
    }

    public void setSelectedChoice(CaishensChoice selectedChoice) {
        this.selectedChoice = selectedChoice;
    }

    public List<GameConfig.Reel> getReels() {
        return this.reels;
    }

    public void setReels(List<GameConfig.Reel> reels) {
        this.reels = reels;
    }

    public List<Integer> getWildMultipliers() {
        return this.wildMultipliers;
    }

    public void setWildMultipliers(List<Integer> wildMultipliers) {
        this.wildMultipliers = wildMultipliers;
    }

    public List<Integer> getWildMultiplierWeight() {
        return this.wildMultiplierWeight;
    }

    public void setWildMultiplierWeight(List<Integer> wildMultiplierWeight) {
        this.wildMultiplierWeight = wildMultiplierWeight;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        // The drawn value is passed as the wild multiplier; the other multiplier argument is the
        // constant 1.
        this.spin(round, game, gameConfig, 1, this.getMultiplier(randomNumberGenerator), randomNumberGenerator);
        this.addTotalWinAmount(round.getLastSpinResult().getWinAmount());
        // Checked after spin has deducted one, so the call that uses the last free spin is the one
        // that completes the feature.
        if (this.getFreeSpinsLeft() == 0) {
            this.setComplete(true);
        }

    }

    @Override
    protected void spin(SlotRound round, Game game, GameConfig gameConfig, int multiplier, int wildMultiplier, RandomNumberGenerator randomNumberGenerator) {
        // Reels come from the chosen option during a regular round
        if (SlotRoundType.REGULAR.descEquals(round.getType())) {
            this.reels = this.selectedChoice.getReels();
        }

        SpinFilter spinFilter = new SpinFilter();
        FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, round.getSpinResultType(), randomNumberGenerator);
        // Set before any filter runs, so every filter working on this payload sees this feature's
        // reels.
        filterPayload.setReels(this.reels);
        spinFilter.filter(filterPayload);
        // A null filter list skips this stage.
        if (game.getFilters() != null) {
            for (SlotFilter filter : game.getFilters()) {
                filter.filter(filterPayload);
            }
        }

        EvaluateFilter evaluateFilter = new EvaluateFilter();
        // Set just before evaluation, which runs on this same payload.
        filterPayload.setWildMultiplier(wildMultiplier);
        evaluateFilter.filter(filterPayload);
        // Records the multiplier used on the last spin result so it is reported with that spin.
        WildMultiplierFeature wmFeature = new WildMultiplierFeature("SINGLE_WILD_MULTIPLIER", wildMultiplier);
        round.getLastSpinResult().getFeatureTriggered().add(wmFeature);
        // Deducted before the result filters run, so any of them that reads the free spin count
        // sees the count after this spin.
        this.deductFreeSpins();
        for (SlotFilter resultFilter : game.getResultFilters()) {
            resultFilter.filter(filterPayload);
        }

        round.getLastSpinResult().setFreeSpinLeft(this.getFreeSpinsLeft());
    }

    /**
     * Draws one wild multiplier by weight. The two lists are taken from the selected choice on
     * first use and kept afterwards. The weight list is read by the multiplier list's indexes, so
     * it must be at least as long. Example: multipliers [2, 3, 5] with weights [3, 2, 1] build [2,
     * 2, 2, 3, 3, 5], so nextInt(6) returns 2 for three of its six values. A weight of zero leaves
     * that multiplier out.
     */
    private Integer getMultiplier(RandomNumberGenerator randomNumberGenerator) {
        if (this.wildMultipliers == null || this.wildMultiplierWeight == null) {
            this.wildMultipliers = this.selectedChoice.getWildMultiplier();
            this.wildMultiplierWeight = this.selectedChoice.getWildMultiplierWeight();
        }

        // Each multiplier appears as many times as its weight, then one is drawn uniformly
        List<Integer> weightedMultiplier = new ArrayList<>();

        for(int x = 0; x < this.wildMultipliers.size(); ++x) {
            for(int y = 0; y < this.wildMultiplierWeight.get(x); ++y) {
                weightedMultiplier.add(this.wildMultipliers.get(x));
            }
        }

        return weightedMultiplier.get(randomNumberGenerator.nextInt(weightedMultiplier.size()));
    }
}
