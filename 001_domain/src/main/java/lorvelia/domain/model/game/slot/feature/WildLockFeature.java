/*
 * Carries a nested list of symbol strings, copied in at construction, so it can be reported
 * through toJson. The feature is complete from the start and executeFeature does nothing. isEmpty
 * treats "*" as an empty cell.
 */
package lorvelia.domain.model.game.slot.feature;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.rng.RandomNumberGenerator;

public class WildLockFeature extends SlotFeature {

    public WildLockFeature(List<List<String>> wildConfig) {
        setType("WILD_LOCKED");
        // Copies the outer list into this feature's own list; the inner lists are the caller's
        // objects, not copies.
        this.wildConfig.addAll(wildConfig);
        setComplete(true);
    }

    private List<List<String>> wildConfig = new ArrayList<>();

    public List<List<String>> getWildConfig() {
        return wildConfig;
    }

    /**
     * True when every cell is "*", and also when the grid or all of its rows are empty. A null
     * cell throws NullPointerException.
     */
    public boolean isEmpty() {
        for(List<String> config : wildConfig) {
            for(String symbol : config) {
                if(!symbol.equals("*")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Intentionally empty: the feature is already complete and has nothing to run.
     */
    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,
                               RandomNumberGenerator randomNumberGenerator) {

    }

    @Override
    public JsonObject toJson() {

        JsonObject feature = new JsonObject();
        feature.put("type", getType());
        feature.put("complete", isComplete());
        JsonObject featureState = new JsonObject();
        // The nested list is put into the JSON as it is, under feature_state.wild_config.
        featureState.put("wild_config", wildConfig);
        feature.put("feature_state", featureState);

        return feature;
    }
}
