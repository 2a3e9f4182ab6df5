/*
 * Delegates slot round storage to one repository and routes latest-round lookups by partner: codes
 * contained in the Radi8Partners list go to the second repository, all others to the first. Saves
 * and lookups by round id always use the first, so both repositories are expected to read the same
 * data.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.Radi8Partners;
import lorvelia.domain.model.game.slot.SlotRound;

public class SlotRoundRepositoryWrapper implements SlotRoundRepository {

    private SlotRoundRepository slotRoundRepository;

    private SlotRoundRepository slotRoundRepositoryRadi8;

    private Radi8Partners radi8Partners;

    public SlotRoundRepositoryWrapper(SlotRoundRepository slotRoundRepository, SlotRoundRepository slotRoundRepositoryRadi8, Radi8Partners radi8Partners) {
        this.slotRoundRepository = slotRoundRepository;
        this.slotRoundRepositoryRadi8 = slotRoundRepositoryRadi8;
        this.radi8Partners = radi8Partners;
    }


    @Override
    public SlotRound findByRoundId(String roundId) {
        return slotRoundRepository.findByRoundId(roundId);
    }

    @Override
    public void save(SlotRound round) {
        slotRoundRepository.save(round);
    }

    @Override
    public SlotRound findLatestRound(String partnerCode, String playerId, String gameCode) {

        SlotRound slotRound ;
        // Membership is checked against the current partner list on every call, so a change to
        // that list affects routing without rebuilding the wrapper.
        if(radi8Partners.getPartners().contains(partnerCode)){
            slotRound = slotRoundRepositoryRadi8.findLatestRound(partnerCode, playerId, gameCode);
        }else {
            slotRound = slotRoundRepository.findLatestRound(partnerCode, playerId, gameCode);
        }

        return slotRound;
    }
}
