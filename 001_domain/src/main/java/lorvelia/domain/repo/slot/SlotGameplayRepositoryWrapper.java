/*
 * Routes slot gameplay reads by partner: partner codes listed in Radi8Partners are looked up
 * through the Radi8 repository, all others through the original one, while every write goes to the
 * original repository.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.Radi8Partners;
import lorvelia.domain.model.game.slot.SlotGameplay;

public class SlotGameplayRepositoryWrapper implements SlotGameplayRepository {

    private SlotGameplayRepository originalRepository;
    private SlotGameplayRepository radi8Repository;
    private Radi8Partners radi8Partners;

    public SlotGameplayRepositoryWrapper(SlotGameplayRepository originalRepository, SlotGameplayRepository radi8Repository, Radi8Partners radi8Partners) {
        this.originalRepository = originalRepository;
        this.radi8Repository = radi8Repository;
        this.radi8Partners = radi8Partners;
    }

    @Override
    public SlotGameplay findByGameIdAndPartnerCodeAndPlayerId(String gameCode, String partnerCode, String playerId) {
        SlotGameplay gameplay;

        // Membership is decided by contains on the collection returned from getPartners.
        if (radi8Partners.getPartners().contains(partnerCode)) {
            gameplay = radi8Repository.findByGameIdAndPartnerCodeAndPlayerId(gameCode, partnerCode, playerId);
        } else {
            gameplay = originalRepository.findByGameIdAndPartnerCodeAndPlayerId(gameCode, partnerCode, playerId);
        }

        return gameplay;
    }

    @Override
    public void save(SlotGameplay gameplay) {
        // Writes are not routed by partner, so gameplay read through the Radi8 repository is still
        // saved through the original one.
        originalRepository.save(gameplay);
    }

    @Override
    public void updateSessionData(SlotGameplay gameplay) {
        originalRepository.updateSessionData(gameplay);
    }

}
