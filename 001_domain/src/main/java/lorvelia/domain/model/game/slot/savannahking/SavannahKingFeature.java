/*
 * Runs one free spin of this game. A spin filter fills the round, a wild-multiplier step scores
 * the wilds on the spun reels, and an evaluate filter pays the spin with that multiplier against a
 * paytable that also holds a two-SCATTER line with prize 0. It then consumes one free spin, sets
 * addedSpin from the scatter count, runs the game's result filters, records the spins left and
 * adds the spin's win to the feature total. The types table decides both the initial award and
 * addedSpin.
 */
package lorvelia.domain.model.game.slot.savannahking;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SavannahKingFeature extends SlotFreeSpinFeature {
    
    private List<SavannahKingType> types;
    private List<Integer> wildMultiplier;
    private List<GameConfig.Reel> reels;
    
    /**
     * Leaves types, wildMultiplier and reels null until their setters run.
     */
    public SavannahKingFeature(){
        
    }

    /**
     * types is assigned before getType is called, since getType reads it; the initial award comes
     * from the scatter count that triggered the feature.
     */
    public SavannahKingFeature(int scatterCount, List<SavannahKingType> types) {
        this.types = types;
        int addedSpin = getType(scatterCount).getSpins();
        this.addFreeSpins(addedSpin);
    }
    
    /**
     * Counts 2, 3, 4 and 5 map to list positions 0 to 3, so types needs at least four entries in
     * that order; for example, 4 scatters returns types.get(2). Any other count gets a new type
     * whose spins are 0.
     */
    public SavannahKingType getType(int scatterCount) {
        if (scatterCount == 2) return types.get(0);
        else if (scatterCount == 3) return types.get(1);
        else if (scatterCount == 4) return types.get(2);
        else if (scatterCount == 5) return types.get(3);
        else return new SavannahKingType();
    }
    
    public List<SavannahKingType> getTypes() {
        return types;
    }

    
    public void setTypes(List<SavannahKingType> types) {
        this.types = types;
    }

    public List<Integer> getWildMultiplier() {
        return wildMultiplier;
    }

    public void setWildMultiplier(List<Integer> wildMultiplier) {
        this.wildMultiplier = wildMultiplier;
    }

    public List<GameConfig.Reel> getReels() {
        return reels;
    }

    public void setReels(List<GameConfig.Reel> reels) {
        this.reels = reels;
    }
    
    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator rng) {
        SpinFilter spinFilter = new SpinFilter();
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, round.getSpinResultType(), rng);
        spinFilter.filter(filterPayload);
        SavannahKingWildFeature wildFeature = new SavannahKingWildFeature(this.wildMultiplier);
        wildFeature.executeFeature(round.getLastSpinResult().getReels(),
                filterPayload.getGameConfig().getWilds(), rng);
        GameConfig.PaytableEntry payEntry = new GameConfig.PaytableEntry();
        payEntry.setOfAkind(2);
        payEntry.setSymbol("SCATTER");
        payEntry.setPrize(0L);
        GameConfig featureGameConfig = game.getGameConfig(round.getRtp());
        featureGameConfig.getPaytable().getEntries().add(payEntry);
        // Evaluation uses the config for the round's RTP, not the passed gameConfig, with the wild
        // product as its multiplier.
        filterPayload.setMultiplier(wildFeature.getWildMultiplierValue());
        filterPayload.setGameConfig(featureGameConfig);
        evaluateFilter.filter(filterPayload);
        if(wildFeature.getWildMultiplierValue()!=1){
            round.getLastSpinResult().getFeatureTriggered().add(wildFeature);
        }
        this.deductFreeSpins();
        int scatterCount = round.getLastSpinResult().getTotalScatterCount();
        SavannahKingType selectedType = this.getType(scatterCount);                
        this.setAddedSpin(selectedType.getSpins());
        for (SlotFilter resultFilter : game.getResultFilters()) {
            resultFilter.filter(filterPayload);
        }
        // This is written after the result filters run, so any spins they add to this feature are
        // included.
        round.getLastSpinResult().setFreeSpinLeft(this.getFreeSpinsLeft());
        this.addTotalWinAmount(round.getLastSpinResult().getWinAmount());
        // Example: one spin left is deducted to 0 and completes the feature, unless a result
        // filter added spins first.
        if(this.getFreeSpinsLeft() == 0) this.setComplete(true);        
    }

}
