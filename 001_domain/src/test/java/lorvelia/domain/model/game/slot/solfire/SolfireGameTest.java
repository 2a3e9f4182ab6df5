/*
 * Checks how game NG-1013 reports its wild multipliers and how its super booster spins play out.
 * The first test forces a base grid and reads the SolfireWildFeature attached to the spin. The
 * second adds the game's SUPER_BOOSTER feature to a FREE round by hand and plays it out with fixed
 * draws. It then completes the round, saves it and reads it back. Win totals are cross-checked
 * between each spin, the booster feature and the round.
 */
package lorvelia.domain.model.game.slot.solfire;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.draws;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.game;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.playOut;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.round;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.saveAndRead;
import static lorvelia.domain.model.game.slot.ForcedSlotPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.enums.TakeTurnCommandType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;

import org.junit.jupiter.api.Test;

class SolfireGameTest {

    @Test
    void wildOnAShortLineReportsItsMultiplierAndPosition() {
        // Line 1 (row 1) reads WILD,A,A,K,Q: three A with one wild, padded with "*" to five reels.
        SlotRound round = spin(game("NG-1013"), "K,WILD,Q", "Q,A,K", "K,A,Q", "A,K,K", "Q,Q,A");
        SlotSpinResult result = round.getLastSpinResult();
        assertEquals(1, result.getReelWins().size());
        SingleLineWildMultiplierDetails detail = ((SolfireWildFeature) result.getFeatureTriggered().get(0))
                .getSingleLineWildMultiplierDetails().get(0);
        assertEquals(1, detail.getLineNumber());
        assertEquals(3, detail.getWildMultiplier());
        // The wild config has one entry per reel: the wild's row "1" on reel 0, then "*" on the
        // four reels that add no wild to this line.
        assertEquals(asList(singletonList("1"), singletonList("*"), singletonList("*"), singletonList("*"),
                singletonList("*")), detail.getWildConfig());
    }

    @Test
    void superBoosterPlaysItsSpinsToTheEnd() throws Exception {
        Game game = game("NG-1013");
        SlotRound round = round(game, SlotRoundType.FREE.toString());
        // The booster is taken from the game and attached without any triggering spin, yet the
        // round must then accept a FREE_SPIN command.
        SolfireSuperBoosterFeature booster = (SolfireSuperBoosterFeature) game.getFeature(SlotFeatureEnum.SUPER_BOOSTER);
        round.addFeature(booster);
        assertTrue(round.hasValidPendingFeature(TakeTurnCommandType.FREE_SPIN));

        // Stop 0 of the booster reels: rows WILD,A,A,K,Q and K,K,WILD,A,K pay three of a kind.
        assertEquals(asList(2, 1, 0), playOut(round, game, draws()));
        // The countdown 2, 1, 0 means the booster played three spins.
        assertTrue(booster.isComplete());
        long wins = 0;
        // No base spin was played, so every spin in the round, index 0 included, must be a booster
        // spin that reports two wild lines.
        for (SlotSpinResult spin : round.getSpins()) {
            assertEquals(SpinType.SUPER_FREE_SPIN_BOOSTER.toString(), spin.getType());
            assertEquals(2, ((SolfireWildFeature) spin.getFeatureTriggered().get(0))
                    .getSingleLineWildMultiplierDetails().size());
            wins += spin.getWinAmount();
        }
        assertTrue(wins > 0);
        assertEquals(wins, booster.getTotalFreeSpinWinAmount());
        assertEquals(wins, round.getBonusWins());
        // Total win equals bonus wins because the booster spins are the round's only wins.
        assertEquals(round.getBonusWins(), round.getTotalWin());
        // The round is completed before saving, so the read copy must come back complete and with
        // no pending bonus.
        round.completeRound();

        SlotRound read = saveAndRead(round);
        assertTrue(read.isComplete());
        assertFalse(read.isPendingBonus());
        assertEquals(3, read.getSpins().size());
        assertEquals(round.getBonusWins(), read.getBonusWins());
    }
}
