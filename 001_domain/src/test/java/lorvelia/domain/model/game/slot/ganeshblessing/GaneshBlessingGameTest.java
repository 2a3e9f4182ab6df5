package lorvelia.domain.model.game.slot.ganeshblessing;

import static lorvelia.domain.model.game.slot.SlotBonusPlay.draws;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.game;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.playBonus;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.round;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class GaneshBlessingGameTest {

    @Test
    void baseSpinPaysItsLinesAndSplitsTheGrid() {
        SlotRound round = round("NG-1003", null, 10);
        // Row 0 pays A 3 of a kind (5), row 1 K 4 of a kind (15), at 10 a line.
        spin(game("NG-1003"), round, "BASE", new RandomNumberGenerator(),
                "A,K,A,K", "A,K,K,A", "A,K,A,A", "K,K,K,A");
        SlotSpinResult result = round.getLastSpinResult();
        assertEquals(10 * 5 + 10 * 15, result.getWinAmount());
        assertEquals(16, result.getReels().size());
        assertEquals(16, result.getReelWins().get(0).getLineConfig().size());
    }

    /**
     * Three scatters give 8 spins; the first free spin lands three scatters (8 more), which pay
     * again in each of the 3 rotations of its grid; the rest land stop 0, with no scatter.
     */
    @Test
    void freeSpinsRotateCountDownAndRetrigger() {
        Game game = game("NG-1003");
        SlotRound round = round("NG-1003", null, 10);
        spin(game, round, "BASE", new RandomNumberGenerator(),
                "A,K,SCATTER,A", "A,SCATTER,K,K", "A,K,A,SCATTER", "K,K,K,A");
        assertEquals(8, round.getLastSpinResult().getFreeSpinLeft());

        List<Integer> left = playBonus(game, round, draws(20, 20, 20, 0));
        assertEquals(16, left.size());
        assertEquals(15, left.get(0));
        assertEquals(0, left.get(15));
        SlotSpinResult first = round.getSpins().get(1);
        // The scatter prize (2 x the bet of 40) is paid by the spin and by each of the 3 rotations.
        assertEquals(4 * 2 * 40, first.getWinAmount());
        for (SlotSpinResult spin : round.getSpins().subList(1, 17)) {
            assertEquals("ROTATE", spin.getFeatureTriggered().get(0).getType());
        }
        assertEquals("RETRIGGER", first.getFeatureTriggered().get(1).getType());
        SlotFeature freeSpins = round.getFeatures().get(0);
        assertTrue(freeSpins.isComplete());
        assertFalse(round.isPendingBonus());
    }
}
