/*
 * Free-spin feature that only reports a retrigger. Executing it does nothing, and its JSON is
 * always marked complete and shows the spins left and the spins just added.
 */
package lorvelia.domain.model.game.slot.feature;

import io.vertx.core.json.JsonObject;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.rng.RandomNumberGenerator;

public class RetriggerFeature extends SlotFreeSpinFeature {

    public RetriggerFeature(int freeSpinsLeft, int addedSpin) {
        super();
        this.setType("RETRIGGER");
        // Uses the two-argument form, so spins left and total both start at freeSpinsLeft while
        // addedSpin records only the new award.
        this.addFreeSpins(freeSpinsLeft, addedSpin);
    }

    @Override
    public void executeFeature(
            SlotRound round,
            Game game,
            GameConfig gameConfig,
            RandomNumberGenerator randomNumberGenerator
    ) {
        // do nothing
    }

    @Override
    public JsonObject toJson() {
        JsonObject feature = new JsonObject();
        feature.put("type", this.getType());
        feature.put("complete", true);

        JsonObject featureDetail = new JsonObject();
        featureDetail.put("free_spins_left", this.getFreeSpinsLeft());
        featureDetail.put("free_spins_added", this.getAddedSpin());
        feature.put("feature_state", featureDetail);

        return feature;
    }
}
