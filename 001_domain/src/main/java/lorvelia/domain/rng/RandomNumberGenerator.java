package lorvelia.domain.rng;

import java.security.SecureRandom;

import org.apache.commons.math3.random.ISAACRandom;

public class RandomNumberGenerator {

    /**
     * 256 ints is the seed array length ISAAC accepts as a full state.
     */
    private static final int SEED_SIZE = 256;

    /**
     * Seeded once per instance from SecureRandom.
     */
    private ISAACRandom mt = new ISAACRandom(createSeed());

    private static int[] createSeed() {
        SecureRandom secureRandom = new SecureRandom();
        int[] seed = new int[SEED_SIZE];
        for (int i = 0; i < seed.length; i++) {
            seed[i] = secureRandom.nextInt();
        }
        return seed;
    }

    public void setSeed(int[] seed){
        mt.setSeed(seed);
    }

    /**
     * Result lies in [min, min + max), not [min, max); e.g. nextInt(5, 10) gives 5 to 14.
     */
    public int nextInt(int min, int max) {
        return min + mt.nextInt(max);
    }

    public int nextInt(int max) {
        return mt.nextInt(max);
    }

    public long nextLong(long max) {
        return mt.nextLong(max);
    }
}
