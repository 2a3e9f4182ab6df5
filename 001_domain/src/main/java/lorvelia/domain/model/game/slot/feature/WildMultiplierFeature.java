/*
 * Records a wild multiplier value under a type chosen by the caller. It is complete from
 * construction and executeFeature does nothing, so its only output is
 * feature_state.wild_multiplier in toJson.
 */
package lorvelia.domain.model.game.slot.feature;

import io.vertx.core.json.JsonObject;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.rng.RandomNumberGenerator;

public class WildMultiplierFeature extends SlotFeature {

    /**
     * Set once in the constructor; there is no getter or setter, so only toJson reads it.
     */
    private int wildMultiplier;

    public WildMultiplierFeature(String type, int wildMultiplier) {
        setType(type);
        setComplete(true);
        this.wildMultiplier = wildMultiplier;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,
                               RandomNumberGenerator randomNumberGenerator) {

    }

    @Override
    public JsonObject toJson() {

        JsonObject feature = new JsonObject();
        JsonObject featureState = new JsonObject();
        feature.put("type", getType());
        feature.put("complete", isComplete());
        featureState.put("wild_multiplier", wildMultiplier);
        feature.put("feature_state", featureState);

        return feature;
    }
}
