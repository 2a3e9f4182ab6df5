/*
 * Contract for finding slot gameplay by game, partner and player, and for saving it.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotGameplay;

public interface SlotGameplayRepository {
    SlotGameplay findByGameIdAndPartnerCodeAndPlayerId(String gameCode,
        String partnerCode, String playerId);

    void save(SlotGameplay gameplay);

    @Deprecated
    void updateSessionData(SlotGameplay gameplay);
}
