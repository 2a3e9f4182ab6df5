/*
 * No-op implementation: the lookup always returns null and both write methods discard the gameplay
 * without storing it.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotGameplay;

public class SlotGameplayRepositoryDummyImpl implements SlotGameplayRepository {
    @Override
    public SlotGameplay findByGameIdAndPartnerCodeAndPlayerId(String gameCode,
        String partnerCode, String playerId) {
        return null;
    }

    @Override
    public void save(SlotGameplay gameplay) {
    }

    @Override
    public void updateSessionData(SlotGameplay gameplay) {
    }
}
