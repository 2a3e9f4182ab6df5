/*
 * Performs a single respin. Construction adds one free spin and stores the reel indexes to hold.
 * executeFeature spins with type FREE, restores the listed reels from the earlier spin, evaluates,
 * deducts the spin and runs the result filters, then always marks itself complete. toJson adds the
 * reel list to the parent's feature_state.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import io.vertx.core.json.JsonObject;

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

public class FourSymbolsRespinFeature extends SlotFreeSpinFeature{
    /**
     * Zero-based reel indexes that held SCATTER in the triggering spin; an index repeats once for
     * each scatter on that reel.
     */
    private List<Integer> reelsToLock;

    public FourSymbolsRespinFeature(List<Integer> reelsToLock){
        this.setType("RESPIN");
        addFreeSpins(1);

        this.reelsToLock = reelsToLock;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        spin(round, game, gameConfig, 1, 1, randomNumberGenerator);
        // Complete after exactly one spin, whatever the result.
        setComplete(true);
    }

    @Override
    protected void spin(SlotRound round, Game game, GameConfig gameConfig, int multiplier, int wildMultiplier, RandomNumberGenerator randomNumberGenerator) {
        //SpinFilter
        SpinFilter spinFilter = new SpinFilter();
        // The type is FREE rather than the round's type, so FourSymbolsResultFilter, which needs
        // BASE for a respin, cannot trigger another respin from this spin.
        FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, SpinType.FREE.toString(), randomNumberGenerator);

        spinFilter.filter(filterPayload);
        // Each listed reel is taken from the spin that triggered the respin, so its scatters are
        // held.
        loadLockedReels(round);

        //EvaluateFilter
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        filterPayload.setMultiplier(multiplier);
        filterPayload.setWildMultiplier(wildMultiplier);

        evaluateFilter.filter(filterPayload);

        // The single spin added by the constructor is used up here, so the count returns to zero.
        deductFreeSpins();

        // The result filters still run, so pot of gold or free spins can trigger from the respin.
        for(SlotFilter resultFilter : game.getResultFilters()){
            resultFilter.filter(filterPayload);
        }

        round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
    }

    @Override
    public JsonObject toJson() {
        final JsonObject feature = super.toJson();
        // Relies on the parent's JSON already holding a feature_state object.
        final JsonObject featureState = feature.getJsonObject("feature_state");
        featureState.put("reels_to_lock", reelsToLock);
        feature.put("feature_state", featureState);

        return feature;
    }

    private void loadLockedReels(SlotRound round){
        for(Integer index : reelsToLock){
            // size() - 2 picks the spin before the newest one, so the round needs at least two
            // spins.
            round.getLastSpinResult().getReels().set(index,round.getSpins().get(round.getSpins().size() - 2).getReels().get(index));
        }
    }
}
