/*
 * Treasure tomb game config: the JSON constructor passes the JSON and a fixed code string to the
 * base game config.
 */
package lorvelia.domain.model.treasuretomb.config;

import io.vertx.core.json.JsonObject;

import lorvelia.domain.model.game.BasicGameConfig;

public class TreasureTombConfig extends BasicGameConfig {
    public TreasureTombConfig() {}

    public TreasureTombConfig(JsonObject jsonConfig) {
        super(jsonConfig, "NG-1010");
    }

    /**
     * Static factory that does the same as the JSON constructor.
     */
    public static TreasureTombConfig of(JsonObject jsonConfig) {
        return new TreasureTombConfig(jsonConfig);
    }
}
