/*
 * Scores wilds for a single spin. It finds each wild position on every spun reel, draws a
 * multiplier for each from three configured values, and multiplies them into one product that
 * SavannahKingFeature uses as the spin's win multiplier. The work happens in the reel-based
 * executeFeature overload, which must run before the product or toJson output is read.
 */
package lorvelia.domain.model.game.slot.savannahking;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SavannahKingWildFeature extends SlotFeature {

    public SavannahKingWildFeature(List<Integer> wildMultiplier) {
        this.setType("WILD_MULTIPLIER");
        this.wildMultiplier = wildMultiplier;
        // Marked complete on creation; SavannahKingFeature builds a new instance for each spin.
        this.setComplete(true);
    }
    
    /**
     * Starts at 1, so a spin with no wilds leaves the multiplier neutral, and SavannahKingFeature
     * records this feature only when the product differs from 1. It is multiplied in place, so a
     * second executeFeature call on one instance would compound it.
     */
    private Integer wildMultiplierValue = 1;
    private List<Integer> wildMultiplier;
    private List<List<WildConfig>> wildConfigOutput;

    public Integer getWildMultiplierValue() {
        return wildMultiplierValue;
    }
        
    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator rng) {
    }
    
    public void executeFeature(List<SpinnedReel> reels, List<String> wilds, RandomNumberGenerator rng) {
        wildConfigOutput = generateWildConfig(reels, wilds);
        generateWildMultiplier(rng);
    }
    
    /**
     * For each reel, records every symbol position that is in wilds as a string index with value
     * 0, or a single "*" entry if the reel has none; e.g. symbols A, WILD, B, WILD with WILD
     * listed give indices "1" and "3".
     */
    private List<List<WildConfig>> generateWildConfig(List<SpinnedReel> reels, List<String> wilds) {
        List<List<WildConfig>> wildConfig = new ArrayList<>();
        List<WildConfig> wildConfigContent = new ArrayList<>();
        for (SpinnedReel spinnedReel : reels) {
            int counter = 0;
            for (String symbol : spinnedReel.getSymbols()) {
                if (wilds.contains(symbol))
                    wildConfigContent.add(new WildConfig(String.valueOf(counter), 0));
                ++counter;
            }
            if (wildConfigContent.isEmpty())
                wildConfigContent.add(new WildConfig("*", 0));
            wildConfig.add(wildConfigContent);
            wildConfigContent = new ArrayList<>();
        }
        return wildConfig;
    }
    
    private void generateWildMultiplier(RandomNumberGenerator rng) {
        for (List<WildConfig> wildList : wildConfigOutput) {
            for (WildConfig wildConfig : wildList) {
                // Placeholders are skipped, so reels without wilds draw nothing; e.g. draws of 2
                // and 3 give a product of 6.
                if (!wildConfig.getIndex().equals("*")) {
                    int wildMultiplierVal = getWildMultiplier(rng);
                    wildMultiplierValue = wildMultiplierValue * wildMultiplierVal;
                    wildConfig.value = wildMultiplierVal;
                }
            }
        }         
    }
    
    private int getWildMultiplier(RandomNumberGenerator rng) {
        // Values up to 6 pick the first entry, 7 and 8 the second, and anything higher the third,
        // so wildMultiplier needs three entries.
        int randomVal = rng.nextInt(10);
        if (randomVal <= 6)
            return wildMultiplier.get(0);
        else if (randomVal <= 8)
            return wildMultiplier.get(1);
        else
            return wildMultiplier.get(2);
    }

    @Override
    public JsonObject toJson() {
        JsonObject feature = new JsonObject();
        feature.put("type", getType());
        feature.put("complete", isComplete());
        JsonObject featureState = new JsonObject();
        featureState.put("wild_multiplier", wildMultiplierValue);
        featureState.put("wild_config", wildConfigOutput);
        feature.put("feature_state", featureState);
        return feature;
    }
    
    public class WildConfig {
        private String index;
        private Integer value;

        public WildConfig(String index, Integer value) {
            this.index = index;
            this.value = value;
        }
        
        public String getIndex() {
            return index;
        }
        
        public Integer getValue() {
            return value;
        }
    }
    
}
