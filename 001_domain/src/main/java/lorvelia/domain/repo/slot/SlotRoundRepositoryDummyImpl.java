/*
 * Holds a single round in memory: save replaces it, and both lookups return it whatever arguments
 * they get, or null before any round is set.
 */
package lorvelia.domain.repo.slot;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import lorvelia.domain.model.game.slot.SlotRound;

public class SlotRoundRepositoryDummyImpl implements SlotRoundRepository {

    SlotRound slotRound;

    @Override
    public SlotRound findByRoundId(String roundId) {
        return slotRound;
    }

    public void newSlotRound(String rtp) {
        // Creates a fresh round with only the given rtp filled in and empty strings for the other
        // arguments, replacing any saved one.
        slotRound = new SlotRound("", "", "", "", "", "", "", "", "", rtp, "",
            "", "", "");
    }

    public SlotRound getSlotRound() {
        return slotRound;
    }

    @Override
    public void save(SlotRound slotRound) {
        this.slotRound = slotRound;
    }

    /**
     * Produces five ints from a SHA-1 digest of 16 seed bytes; 20 digest bytes over 4 bytes per
     * int gives SHA1_LENGTH_IN_INT = 5, so the loop consumes the digest exactly.
     */
    private int[] generateSeed() throws NoSuchAlgorithmException {
        final int SHA1_LENGTH_IN_BYTES = 20;
        final int SHA1_LENGTH_IN_INT = SHA1_LENGTH_IN_BYTES / Integer.BYTES;
        // Generate 16 random bytes.
        SecureRandom random = new SecureRandom();
        final byte[] bytes = random.generateSeed(16);

        // Hash the bytes using SHA-1.
        final MessageDigest sha1Digester = MessageDigest.getInstance("SHA-1");
        final byte[] sha1Bytes = sha1Digester.digest(bytes);

        // Divide 20 bytes into 5 ints.
        try (ByteArrayInputStream in = new ByteArrayInputStream(sha1Bytes);
            DataInputStream din = new DataInputStream(in)) {

            final int[] seeds = new int[SHA1_LENGTH_IN_INT];
            for (int i = 0; i < seeds.length; i++) {
                // readInt joins four bytes big-endian, so each seed comes from four consecutive
                // digest bytes.
                seeds[i] = din.readInt();
            }

            return seeds;

        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to generate seed");
        }
    }

    @Override
    public SlotRound findLatestRound(String partnerCode, String playerId,
        String gameCode) {
        return slotRound;
    }
}
