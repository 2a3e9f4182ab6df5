/*
 * Wraps an ISAAC generator from Commons Math, seeded per instance with 256 ints from SecureRandom,
 * and exposes bounded draws; setSeed swaps in a caller's seed so later draws repeat for the same
 * seed.
 */
package lorvelia.domain.rng;

import java.security.SecureRandom;

import org.apache.commons.math3.random.ISAACRandom;

public class RandomNumberGenerator {

    private static final int SEED_SIZE = 256;

    private ISAACRandom random = new ISAACRandom(createSeed());

    private static int[] createSeed() {
        SecureRandom secureRandom = new SecureRandom();
        int[] seed = new int[SEED_SIZE];
        for (int i = 0; i < seed.length; i++) {
            seed[i] = secureRandom.nextInt();
        }
        return seed;
    }

    public void setSeed(int[] seed){
        random.setSeed(seed);
    }

    /**
     * Result lies in [min, min + bound); e.g. nextInt(5, 10) gives 5 to 14.
     */
    public int nextInt(int min, int bound) {
        return min + random.nextInt(bound);
    }

    public int nextInt(int max) {
        // Returns 0 up to max - 1; Commons Math rejects a max that is not positive.
        return random.nextInt(max);
    }

    public long nextLong(long max) {
        return random.nextLong(max);
    }
}
