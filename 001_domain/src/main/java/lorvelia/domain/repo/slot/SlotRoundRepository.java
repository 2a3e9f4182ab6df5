/*
 * Contract for loading a slot round by id, saving one, and finding a player's latest round for a
 * game.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotRound;

public interface SlotRoundRepository {
    SlotRound findByRoundId(String roundId);

    void save(SlotRound slotRound);

    SlotRound findLatestRound(String partnerCode, String playerId,
        String gameCode);
}
