/*
 * After each spin, checks the last result and starts at most one bonus, in priority order. Any
 * RAINBOW on reel 0 starts pot of gold. Otherwise, two or more scatters on a base spin start a
 * respin. Otherwise, the inherited scatter check starts free spins. Pot of gold is executed at
 * once and its prize is added to the spin win and the round's bonus win; the respin and free spins
 * are only attached to the round and the spin's triggered list.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class FourSymbolsResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {

    @Override
    protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
        // Reuses the game's single FREE_SPIN feature, so spins accumulate on it. If no type
        // matches the ofKind count, getSpins returns 0 and nothing is added.
        FourSymbolsFreeSpinFeature fsFeature = (FourSymbolsFreeSpinFeature) game.getFeature(SlotFeatureEnum.FREE_SPIN);
        fsFeature.addFreeSpins(fsFeature.getSpins(slotRound.getLastSpinResult().getScatterWins().getOfKind()));

        slotRound.addFeature(fsFeature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(fsFeature);
        slotRound.getLastSpinResult().setFreeSpinLeft(fsFeature.getFreeSpinsLeft());
    }


    @Override
    public void filter(FilterPayload filterPayload) {
        SlotRound slotRound = filterPayload.getSlotRound();
        Game game = filterPayload.getGame();

        // Order decides the bonus: a base spin with a RAINBOW on reel 0 and three scatters starts
        // only pot of gold.
        if(isPotOfGoldTriggered(slotRound)){
            doPotOfGoldFeature(slotRound, filterPayload.getGameConfig());
        } else if(isScatterRespinTriggered(slotRound)){
            doScatterRespinTriggered(slotRound);
        } else if(isFreeSpinTriggered(slotRound)){
            doFreeSpinTriggered(game, slotRound);
        }
    }

    private void doPotOfGoldFeature(SlotRound slotRound, GameConfig gameConfig){
        PotOfGoldFeature pogFeature = new PotOfGoldFeature(generatePotPositions(slotRound));
        // The null game and the new generator are unused, because PotOfGoldFeature draws from its
        // own SecureRandom.
        pogFeature.executeFeature(slotRound, null, gameConfig, new RandomNumberGenerator());

        slotRound.addFeature(pogFeature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(pogFeature);
        // The prize is counted both in this spin's win and in the round's bonus win.
        slotRound.getLastSpinResult().setWinAmount(slotRound.getLastSpinResult().getWinAmount() + pogFeature.getTotalPrice());
        slotRound.addBonusWin(pogFeature.getTotalPrice());
    }

    private void doScatterRespinTriggered(SlotRound slotRound){
        FourSymbolsRespinFeature fsRespin = new FourSymbolsRespinFeature(getReelsToLock(slotRound));

        slotRound.addFeature(fsRespin);
        slotRound.getLastSpinResult().getFeatureTriggered().add(fsRespin);
    }

    /**
     * Builds one list per reel holding the rows with POT_OF_GOLD: a reel [A, POT_OF_GOLD, B,
     * POT_OF_GOLD] gives ["1","3"], and a reel without any gives ["*"].
     */
    private List<List<String>> generatePotPositions(SlotRound slotRound){
        List<List<String>> potPositions = new ArrayList<>();

        for(SpinnedReel reel : slotRound.getLastSpinResult().getReels()){
            List<String> position = new ArrayList<>();

            int row = 0;
            for(String symbol : reel.getSymbols()){
                if("POT_OF_GOLD".equals(symbol)) position.add(String.valueOf(row));

                row++;
            }
            if(position.isEmpty()) position.add("*");


            potPositions.add(position);
        }

        return potPositions;
    }

    /**
     * Adds the reel index once per SCATTER, so two scatters on reel 3 give [3, 3].
     */
    private List<Integer> getReelsToLock(SlotRound slotRound){
        List<Integer> reelsToLock = new ArrayList<>();
        int reelIndex = 0;

        for(SpinnedReel reel : slotRound.getLastSpinResult().getReels()){
            for (String symbol: reel.getSymbols()){
                if(symbol.equals("SCATTER")){
                    reelsToLock.add(reelIndex);
                }
            }

            reelIndex++;
        }

        return reelsToLock;
    }

    /**
     * Only reel 0 is checked, and a single RAINBOW is enough.
     */
    private boolean isPotOfGoldTriggered(SlotRound slotRound){
        int rainbowCount = 0;

        for(String symbol : slotRound.getLastSpinResult().getReels().get(0).getSymbols()){
            if(symbol.equals("RAINBOW")) rainbowCount++;
        }

        if(rainbowCount == 0) return false;
        return true;
    }

    private boolean isScatterRespinTriggered(SlotRound slotRound){
        // Counts scatters on all reels but only on BASE spins, so respins of type FREE and free
        // spins never start a respin.
        if(slotRound.getLastSpinResult().getTotalScatterCount() >= 2 && slotRound.getLastSpinResult().getType().equals(SpinType.BASE.toString())){
            return true;
        }

        return false;
    }
}
