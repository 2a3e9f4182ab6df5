/*
 * Tests the pick feature of NG-0063. A base spin with three scatters on forced reels leaves a pick
 * pending, and the picked choice starts free spins whose count depends on the choice. The free
 * spins are then played with scripted draws and the round is saved and read back. A second test
 * checks that picks are rejected with no pending pick, with an unknown choice id, and once the
 * pick is already done.
 */
package lorvelia.domain.model.game.slot.caishens;

import static java.util.Arrays.asList;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.draws;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.game;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.playOut;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.saveAndRead;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.TakeTurnCommandType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class CaishensGameTest {

    /**
     * A real generator for the picks; the tests assert only outcomes that follow from the choice,
     * not from its draws.
     */
    private final RandomNumberGenerator rng = new RandomNumberGenerator();

    @Test
    void pickedChoiceGivesItsFreeSpinsWithItsWildMultipliers() throws Exception {
        Game game = game("NG-0063");
        // Scatters on reels 0, 1 and 2 at different rows are enough to leave the pick pending.
        SlotRound round = spin(game, "A,SC,K", "K,A,SC", "SC,Q,A", "Q,K,A", "K,Q,A");
        CaishensPickFeature pick = (CaishensPickFeature) round.getPendingFeature();
        assertTrue(round.hasValidPendingFeature(TakeTurnCommandType.PICK));
        // The choices are serialized under feature_state as the ids "1" and "2".
        assertEquals(asList("1", "2"), pick.toJson().getJsonObject("feature_state").getJsonArray("choices").getList());

        // Picking completes the pick, makes the free spins the pending feature and records them on
        // the last spin result; choice "2" gives 3 spins.
        round.pickChoice("2", rng);
        assertTrue(pick.isComplete());
        CaishensFreeSpinFeature free = (CaishensFreeSpinFeature) round.getPendingFeature();
        assertSame(free, round.getFeature(SlotFeatureEnum.FREE_SPIN));
        assertSame(free, round.getLastSpinResult().getFeatureTriggered().get(0));
        assertEquals(3, free.getFreeSpinsLeft());

        // Free spin 1 stops reels 0-2 at their scatter (draw 11) for 3 more spins; the rest stop at
        // 0, whose row 1 is WILD,WILD,WILD,A,Q, and all draw multiplier 5.
        assertEquals(asList(5, 4, 3, 2, 1, 0), playOut(round, game, draws(0, 11, 11, 11)));
        assertTrue(free.isComplete());
        // Spin 0 is the base spin, so index 1 is the first free spin; its first triggered feature
        // is the wild multiplier and its second the retrigger.
        assertEquals("RETRIGGER", round.getSpins().get(1).getFeatureTriggered().get(1).getType());
        // Indices 1 to 6 are the six free spins: 3 picked plus 3 retriggered.
        for (SlotSpinResult spin : round.getSpins().subList(1, 7)) {
            assertEquals(5, spin.getWildMultiplier());
            assertEquals("SINGLE_WILD_MULTIPLIER", spin.getFeatureTriggered().get(0).getType());
        }
        // 20 times the bet of 10 per line times the multiplier of 5 gives 1000.
        assertEquals(20 * 10 * 5, round.getLastSpinResult().getWinAmount());
        assertEquals(free.getTotalFreeSpinWinAmount(), round.getBonusWins());

        SlotRound read = saveAndRead(round);
        // One base spin plus six free spins.
        assertEquals(7, read.getSpins().size());
        assertEquals("2", ((CaishensPickFeature) read.getFeatures().get(0)).getSelectedChoices().getChoiceId());
        assertFalse(read.isPendingBonus());
    }

    @Test
    void pickNeedsAPendingPickAndAKnownChoice() {
        Game game = game("NG-0063");
        SlotRound none = spin(game, "A,K,Q", "K,A,Q", "Q,K,A", "Q,K,A", "K,Q,A");
        // With no scatters there is no pending pick, so any pick is rejected.
        assertEquals("400-10", code(assertThrows(ValidationException.class, () -> none.pickChoice("1", rng))));

        SlotRound round = spin(game, "A,SC,K", "K,A,SC", "SC,Q,A", "Q,K,A", "K,Q,A");
        // An unknown id is rejected and leaves the pick pending, so a valid pick can still follow.
        assertEquals("400-8", code(assertThrows(ValidationException.class, () -> round.pickChoice("9", rng))));
        assertTrue(round.hasValidPendingFeature(TakeTurnCommandType.PICK));

        round.pickChoice("1", rng);
        // Choice "1" gives 8 free spins, against 3 for choice "2".
        assertEquals(8, ((CaishensFreeSpinFeature) round.getPendingFeature()).getFreeSpinsLeft());
        // Once the pick is done the pending feature is the free spins, so a second pick is
        // rejected.
        assertEquals("400-20", code(assertThrows(ValidationException.class, () -> round.pickChoice("1", rng))));
    }

    /**
     * Checks the exception's numeric code is 400 and returns the "code" field parsed from its JSON
     * message.
     */
    private static String code(ValidationException e) {
        assertEquals(400, e.getCode());
        return new io.vertx.core.json.JsonObject(e.getMessage()).getString("code");
    }
}
