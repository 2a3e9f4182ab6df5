/*
 * Runs the free-spin feature one spin per executeFeature call. Each spin goes through the spin
 * filter, wild locking, the game's filters, evaluation and the result filters, and its win is
 * added to the running total. On reels 1 to 4, counted from zero, the symbols PIC2 to PIC5 are
 * rewritten to WILD before evaluation, and each rewrite sets a matching flag that persists across
 * spins on this instance. Once all four flags are set, two spins are added to the round's pending
 * free-spin feature, the flags are cleared and a WILD_LOCKED feature is removed from the round.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.FreeSpinsType;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinLockingWildsFeature;
import lorvelia.domain.model.game.slot.feature.WildLockFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class FourSymbolsFreeSpinFeature extends SlotFreeSpinLockingWildsFeature {
    /**
     * Maps scatter counts to awarded spins and is read by getSpins, so it must be set before that
     * is called.
     */
    private List<FreeSpinsType> types;
    /**
     * Passed into every spin's filter payload, so the spin filter uses these reels instead of the
     * payload's defaults.
     */
    private List<GameConfig.Reel> reels = new ArrayList<>();
    /**
     * Each flag is set once its symbol has turned wild on its reel, and cleared when the two extra
     * spins are given.
     */
    private boolean pic2, pic3, pic4, pic5;

    /**
     * Returns the spins only for an exact scatter-count match: with entries for 3 and 4 scatters,
     * a count of 5 finds nothing and returns 0.
     */
    public int getSpins(int scatterCount){
        for(FreeSpinsType fsType : types) {
            if (fsType.getScatterCount() == scatterCount) {
                return fsType.getSpins();
            }
        }

        return 0;
    }

    public List<FreeSpinsType> getTypes() {
        return types;
    }

    public void setTypes(List<FreeSpinsType> types) {
        this.types = types;
    }

    public List<GameConfig.Reel> getReels() {
        return reels;
    }

    public void setReels(List<GameConfig.Reel> reels) {
        this.reels = reels;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        // Multiplier and wild multiplier are both fixed at 1 for every free spin.
        spin(round, game, gameConfig, 1, 1, randomNumberGenerator);
        addTotalWinAmount(round.getLastSpinResult().getWinAmount());

        // Checked after the spin, which has already deducted one spin and may have added two
        // through the wild reset.
        if(getFreeSpinsLeft() == 0){
            setComplete(true);
        }
    }

    @Override
    protected void spin(SlotRound round, Game game, GameConfig gameConfig, int multiplier, int wildMultiplier, RandomNumberGenerator randomNumberGenerator) {
        //Spin filter
        SpinFilter spinFilter = new SpinFilter();
        FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, round.getSpinResultType(), randomNumberGenerator);
        // Must be set before the spin filter runs, because that filter reads the reels from the
        // payload.
        filterPayload.setReels(reels);

        spinFilter.filter(filterPayload);
        // Runs on the result the spin filter just produced, so the PIC symbols are already WILD
        // when evaluation runs below and count toward this spin's win.
        WildLockFeature lockWildsFeature = lockWilds(filterPayload.getGameConfig(), round);

        //Load locked wilds
        loadWilds(round);

        //Features
        if(game.getFilters() != null){
            // FourSymbolsGame returns null here, so for that game this loop is skipped.
            for(SlotFilter filter : game.getFilters()){
                filter.filter(filterPayload);
            }
        }

        //Evaluate filter
        EvaluateFilter evaluateFilter = new EvaluateFilter();
        // Both multipliers are placed on the payload just before evaluation, which reads them.
        filterPayload.setWildMultiplier(wildMultiplier);
        filterPayload.setMultiplier(multiplier);
        evaluateFilter.filter(filterPayload);

        //Bonus features here
        putFeatureInto("SPIN_RESULT", round.getLastSpinResult().getFeatureTriggered(), lockWildsFeature);
        // The deduction comes after evaluation, so the spin's win is settled before the count
        // drops.
        deductFreeSpins();

        //Result filters
        for(SlotFilter resultFilter : game.getResultFilters()){
            resultFilter.filter(filterPayload);
        }

        // Records the count after deduction; checkWildsReset overwrites it if the reset adds
        // spins.
        round.getLastSpinResult().setFreeSpinLeft(getFreeSpinsLeft());
        combineLockedWilds(round, lockWildsFeature);
        // Kept last so that the two bonus spins are added after this spin's deduction and show in
        // its result.
        checkWildsReset(round);
    }

    /**
     * Every reel of the last result is scanned, but reel 0 has no case and is never changed. If
     * PIC3 lands at row 2 of reel 2, that symbol becomes WILD, the reel's entry is ["2"] and pic3
     * is set. A reel with no match gets ["*"]. The result holds one entry per reel, in reel order.
     */
    @Override
    protected WildLockFeature lockWilds(GameConfig gameConfig, SlotRound round) {
        List<SpinnedReel> spinnedReel = round.getLastSpinResult().getReels();
        List<List<String>> wildConfig = new ArrayList<>();
        int reelIndex = 0;

        for(SpinnedReel lastSpinnedReel : spinnedReel){
            int rowIndex = 0;
            List<String> wilds = new ArrayList<>();

            for(String symbol : lastSpinnedReel.getSymbols()){

                switch(reelIndex){
                    case 1:
                        if(symbol.equals("PIC2")){
                            // Writes into the round's own symbol list, so every later filter in
                            // this spin sees WILD.
                            spinnedReel.get(reelIndex).getSymbols().set(rowIndex, "WILD");
                            wilds.add(String.valueOf(rowIndex));
                            pic2 = true;
                        }
                        break;

                    case 2:
                        if(symbol.equals("PIC3")){
                            spinnedReel.get(reelIndex).getSymbols().set(rowIndex, "WILD");
                            wilds.add(String.valueOf(rowIndex));
                            pic3 = true;
                        }
                        break;

                    case 3:
                        if(symbol.equals("PIC4")){
                            spinnedReel.get(reelIndex).getSymbols().set(rowIndex, "WILD");
                            wilds.add(String.valueOf(rowIndex));
                            pic4 = true;
                        }
                        break;

                    case 4:
                        if(symbol.equals("PIC5")){
                            spinnedReel.get(reelIndex).getSymbols().set(rowIndex, "WILD");
                            wilds.add(String.valueOf(rowIndex));
                            pic5 = true;
                        }
                        break;
                }

                rowIndex++;
            }

            if(wilds.isEmpty()){
                // One entry is added per reel in order, so reelIndex always equals the current
                // size and this behaves as an append.
                wildConfig.add(reelIndex, Arrays.asList("*"));
            } else {
                wildConfig.add(wilds);
            }

            reelIndex++;
        }

        return new WildLockFeature(wildConfig);
    }

    /**
     * The two spins go to the round's pending feature, which the cast requires to be a
     * SlotFreeSpinFeature.
     */
    private void checkWildsReset(SlotRound slotRound){
        if(shouldWildsReset()){
            SlotFreeSpinFeature freeSpinFeature = (SlotFreeSpinFeature) slotRound.getPendingFeature();
            freeSpinFeature.addFreeSpins(2);
            pic2 = pic3 = pic4 = pic5 = false;
            slotRound.getLastSpinResult().setFreeSpinLeft(freeSpinFeature.getFreeSpinsLeft());
            slotRound.getLastSpinResult().addRetrigger(freeSpinFeature.getFreeSpinsLeft(), freeSpinFeature.getAddedSpin());

            int index = 0;
            // Only the first WILD_LOCKED feature is removed. The break right after the removal
            // keeps the for-each from continuing over a list it has just changed, which would
            // typically throw ConcurrentModificationException.
            for(SlotFeature feature : slotRound.getFeatures()){
                if(feature.getType().equals("WILD_LOCKED")){
                    slotRound.getFeatures().remove(index);
                    getSubfeatures().remove(feature.getType());
                    break;
                }

                index++;
            }
        }
    }

    /**
     * True only once each of the four PIC symbols has turned wild at least once since the last
     * reset, in any mix of spins.
     */
    private boolean shouldWildsReset(){
        return pic2 && pic3 && pic4 && pic5;
    }

}
