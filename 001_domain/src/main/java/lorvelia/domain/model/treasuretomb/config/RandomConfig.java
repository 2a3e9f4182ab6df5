/*
 * A half-open numeric range that the selection configs use to test random draws.
 */
package lorvelia.domain.model.treasuretomb.config;

public class RandomConfig {
    private long minRand;
    private long maxRand;

    public RandomConfig(long minRand, long maxRand) {
        this.minRand = minRand;
        this.maxRand = maxRand;
    }

    /**
     * The lower bound is inclusive and the upper is exclusive, so ranges that share an endpoint
     * never overlap.
     */
    public boolean isInBounds(long random) {
        return random < maxRand && random >= minRand;
    }
}
