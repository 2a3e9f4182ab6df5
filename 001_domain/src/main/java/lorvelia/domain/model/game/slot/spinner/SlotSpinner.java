/*
 * Contract for turning reel strips into columns of visible symbols, from either the config's reels
 * or a reel set the caller supplies, using the given random source.
 */
package lorvelia.domain.model.game.slot.spinner;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

public interface SlotSpinner {
    List<SpinnedReel> spinReels(
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    );

    List<SpinnedReel> spinReels(
        List<GameConfig.Reel> reels,
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    );
}
