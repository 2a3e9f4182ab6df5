/*
 * Tests three features of NG-1007 through SlotBonusPlay: a rainbow that pays pots of gold, a
 * respin on two scatters that holds the scatter reels, and free spins that only a booster spin
 * type can start. Each test forces the reels of one spin, plays any pending feature with scripted
 * or real draws, and checks the wins and features the round records; the first also saves the
 * round and reads it back from the repository.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import static lorvelia.domain.model.game.slot.SlotBonusPlay.draws;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.game;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.playBonus;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.round;
import static lorvelia.domain.model.game.slot.SlotBonusPlay.spin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.BoosterType;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.repo.slot.SlotRoundRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class FourSymbolsGameTest {

    /**
     * JUnit makes a new test instance for each test, so every test fetches the game again.
     */
    private final Game game = game("NG-1007");

    @Test
    void rainbowPaysEachPotOfGoldAndTheRoundSavesAndReadsBack() throws InterruptedException {
        // No jackpot hit rate, and 10 on each line.
        SlotRound round = round("NG-1007", null, 10);
        spin(game, round, "BASE", new RandomNumberGenerator(),
                "RAINBOW,K,K", "A,POT_OF_GOLD,A", "K,K,POT_OF_GOLD", "K,K,K", "A,A,A");
        PotOfGoldFeature pots = (PotOfGoldFeature) round.getFeatures().get(0);
        // Two pots, each 1 to 10 times the bet of 30.
        assertTrue(pots.getTotalPrice() >= 2 * 30 && pots.getTotalPrice() <= 20 * 30);
        // The pots make up the whole win of the spin and are counted as bonus wins, with nothing
        // left to play.
        assertEquals(pots.getTotalPrice(), round.getLastSpinResult().getWinAmount());
        assertEquals(pots.getTotalPrice(), round.getBonusWins());
        assertFalse(round.isPendingBonus());

        // The round is completed before it is saved.
        round.completeRound();
        SlotRoundRepository rounds = TestContext.bean(SlotRoundRepository.class);
        rounds.save(round);
        SlotRound saved = null;
        // Sleeps before each read, up to 50 tries of 100 ms; if the round never shows up, saved
        // stays null and the next assertion fails.
        for (int tries = 0; saved == null && tries < 50; tries++) {
            Thread.sleep(100);
            saved = rounds.findByRoundId(round.getRoundId());
        }
        assertNotNull(saved);
        assertEquals(pots.getTotalPrice(), ((PotOfGoldFeature) saved.getFeatures().get(0)).getTotalPrice());
    }

    @Test
    void twoScattersRespinHoldingTheirReels() {
        SlotRound round = round("NG-1007", null, 10);
        // Scatters only on reels 0 and 2 trigger the respin.
        spin(game, round, "BASE", new RandomNumberGenerator(),
                "SCATTER,K,K", "A,K,A", "K,K,SCATTER", "K,A,K", "A,K,A");
        SlotSpinResult trigger = round.getLastSpinResult();
        assertEquals("RESPIN", round.getFeatures().get(0).getType());

        // A single respin is played, and it leaves 0 free spins.
        assertEquals(Arrays.asList(0), playBonus(game, round, new RandomNumberGenerator()));
        SlotSpinResult respin = round.getLastSpinResult();
        // The held reels are the trigger spin's own reel objects, not new spins of those reels.
        assertSame(trigger.getReels().get(0), respin.getReels().get(0));
        assertSame(trigger.getReels().get(2), respin.getReels().get(2));
        // The two held scatters alone give a count of at least 2.
        assertTrue(respin.getTotalScatterCount() >= 2);
        assertFalse(round.isPendingBonus());
    }

    /**
     * Base spins respin on two or more scatters, so the free spins come from a free spin booster
     * spin. Its first free spin turns PIC2 to PIC5 wild at once (two spins more, and A with four
     * wilds pays 50 on the top line); the others land stop 0 with no pictures.
     */
    @Test
    void boosterSpinFreeSpinsTurnPicturesWildAndEnd() {
        SlotRound round = round("NG-1007", null, 10);
        // The booster spin type turns the same scatters into 5 free spins instead of a respin.
        spin(game, round, BoosterType.REGULAR.getSpinType(), new RandomNumberGenerator(),
                "SCATTER,K,K", "A,SCATTER,A", "K,K,SCATTER", "K,A,K", "A,K,A");
        assertEquals(5, round.getLastSpinResult().getFreeSpinLeft());
        FourSymbolsFreeSpinFeature freeSpins = (FourSymbolsFreeSpinFeature) round.getFeatures().get(0);

        // After the first free spin 5 - 1 + 2 = 6 remain; the count then falls to 0, 7 spins in
        // all.
        assertEquals(Arrays.asList(6, 5, 4, 3, 2, 1, 0), playBonus(game, round, draws(0, 13, 13, 13, 13)));
        SlotSpinResult first = round.getSpins().get(1);
        assertEquals(Arrays.asList("A", "WILD", "WILD", "WILD", "WILD"), Arrays.asList(
                first.getReels().stream().map(reel -> reel.getSymbols().get(0)).toArray()));
        // A with four wilds pays 50 at 10 per line, 500.
        assertEquals(10 * 50, first.getWinAmount());
        assertEquals("RETRIGGER", first.getFeatureTriggered().get(1).getType());
        assertTrue(freeSpins.isComplete());
        // 5 starting spins plus 2 retriggered.
        assertEquals(7, freeSpins.getTotalFreeSpins());
        // Turning the pictures wild never adds a WILD_LOCKED subfeature or a WILD_LOCKED feature
        // to the round.
        assertFalse(freeSpins.getSubfeatures().contains("WILD_LOCKED"));
        for (SlotFeature feature : round.getFeatures()) {
            assertFalse(feature.getType().equals("WILD_LOCKED"));
        }
    }
}
