/*
 * Plays one free spin of a locking-wild bonus. It spins the feature's own reels, locks and loads
 * wilds, evaluates wins, records the lock feature on the spin result, counts down one spin and
 * adds the win to the running total. Every step works on one FilterPayload, so each later filter
 * sees the reels the earlier steps left behind. The feature marks itself complete when the count
 * reaches zero.
 */
package lorvelia.domain.model.game.slot.vikings;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinLockingWildsFeature;
import lorvelia.domain.model.game.slot.feature.WildLockFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

/**
 * Free spin feature with locking wilds.
 * 10 free spins
 */
public class VikingsFeature extends SlotFreeSpinLockingWildsFeature {
    /**
     * VikingsResultFilter passes this to addFreeSpins each time the bonus triggers.
     */
    public final static int VIKINGS_FREE_SPIN_COUNT = 10;

    private List<GameConfig.Reel> reels;

    public List<GameConfig.Reel> getReels() {
        return reels;
    }

    public void setReels(List<GameConfig.Reel> reels) {
        this.reels = reels;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        SpinFilter spinFilter = new SpinFilter();
        FilterPayload filterPayload = new FilterPayload(round, game, gameConfig,
                round.getSpinResultType(), randomNumberGenerator);
        // Makes this spin use the reel strips held by this feature.
        filterPayload.setReels(reels);
        spinFilter.filter(filterPayload);

        //lock all wilds
        WildLockFeature lockWildsFeature = lockWilds(filterPayload.getGameConfig(), round);
        //load wilds
        loadWilds(round);

        //evaluate
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        // Runs only after the wilds are locked and loaded, so the evaluation sees the reels as
        // those calls leave them.
        evaluateFilter.filter(filterPayload);

        putFeatureInto("SPIN_RESULT", round.getLastSpinResult().getFeatureTriggered(), lockWildsFeature);

        // Deducted before the count is written to the result, so the result shows the spins left
        // after this one; a count of 1 becomes 0 and completes the feature.
        deductFreeSpins();

        round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());

        //(if) Last result still has locked wilds
        combineLockedWilds(round, lockWildsFeature);

        addTotalWinAmount(round.getLastSpinResult().getWinAmount());

        if (getFreeSpinsLeft() == 0)
            setComplete(true);
    }
}
