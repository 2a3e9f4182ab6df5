/*
 * Tests the two wild boosters of NG-1012: a regular wild booster played on a free round and a
 * super wild played on a regular round, both under the default context and under the demo profile.
 * One helper plays both booster spins and checks what every booster round must hold; each test
 * then checks only how its booster's spins are paid and which causality they carry.
 */
package lorvelia.domain.model.game.slot.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.BoosterType;
import lorvelia.domain.model.enums.FreeRoundType;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.enums.TakeTurnCommandType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotFreeRound;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotSpinResult;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The wild boosters of NG-1012, started as a game server starts them: the feature from the game,
 * its spins added, the feature added to the round, then each spin played as the pending feature.
 */
class WildBoosterTest {

    /**
     * Builds a round of roundType whose free round carries the booster, gives the booster feature
     * 2 spins, plays exactly two pending-feature steps, completes the round and checks spin types,
     * wild layouts and win totals.
     */
    private static SlotRound play(Game game, BoosterType booster, SlotRoundType roundType, String causality) {
        GameConfig config = game.getGameConfig("96");
        SlotRound round = new SlotGameplay.Builder(game.getGameId(), "TEST", "booster").withRtp("96").build()
                .newRound(roundType.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        round.setSlotFreeRound(new SlotFreeRound.Builder().withBoosterType(booster.toString())
                .withType(FreeRoundType.BOOSTER).build());
        // The super wild booster maps to the SUPER_WILD feature; every other booster type maps to
        // WILD_BOOSTER.
        WildBooster feature = (WildBooster) game.getFeature(
                booster == BoosterType.SUPER_WILD ? SlotFeatureEnum.SUPER_WILD : SlotFeatureEnum.WILD_BOOSTER);
        feature.addFreeSpins(2);
        round.addFeature(feature);
        round.executePendingFeature(game, config, new RandomNumberGenerator(), causality);
        // After the first spin only a super wild leaves a SUPER_WILD turn pending; a regular wild
        // booster plays on without one.
        assertEquals(booster == BoosterType.SUPER_WILD, round.hasValidPendingFeature(TakeTurnCommandType.SUPER_WILD));
        round.executePendingFeature(game, config, new RandomNumberGenerator(), causality);
        // The round must be completed after both spins for isComplete to hold below.
        round.completeRound();

        assertTrue(round.isComplete());
        assertTrue(feature.isComplete());
        assertEquals(0, feature.getFreeSpinsLeft());
        long wins = 0;
        for (SlotSpinResult spin : round.getSpins()) {
            assertEquals(booster.getSpinType(), spin.getType());
            // The R+WILD count of each reel is one of the configured layouts.
            List<Integer> wilds = new ArrayList<>();
            // One count per reel, in reel order, so the list can be compared directly with a
            // layout's positions.
            spin.getReels().forEach(reel -> wilds.add((int) reel.getSymbols().stream().filter("R+WILD"::equals).count()));
            assertTrue(feature.getRandomWildConfig().stream().anyMatch(layout -> layout.getPosition().equals(wilds)),
                    wilds.toString());
            wins += spin.getWinAmount();
        }
        // Only the two booster spins are played, so every win is a bonus win and the three totals
        // below must agree.
        assertEquals(2, round.getSpins().size());
        assertEquals(wins, feature.getTotalFreeSpinWinAmount());
        assertEquals(wins, round.getBonusWins());
        assertEquals(wins, round.getTotalWin());
        return round;
    }

    @Test
    void wildBoosterPlaysItsSpinsOnTheRealBet() {
        Game game = TestContext.bean(GameRepository.class).getGame("NG-1012");
        SlotRound round = play(game, BoosterType.REGULAR_WILD, SlotRoundType.FREE, "request");
        for (SlotSpinResult spin : round.getSpins()) {
            // 30 is the bet of 10 on each line, paid as a real bet with no bonus bet on either
            // spin.
            assertEquals(30, spin.getBetAmount());
            assertEquals(0, spin.getBonusBet());
        }
        assertTrue(round.isWithSpinBoosterDetails());
    }

    @Test
    void superWildPaysItsFirstSpinFromTheBetAndTakesTheCallersCausality() {
        Game game = TestContext.bean(GameRepository.class).getGame("NG-1012");
        SlotRound round = play(game, BoosterType.SUPER_WILD, SlotRoundType.REGULAR, "request");
        assertEquals("request", round.getSpins().get(0).getCausality());
        // The second spin takes a causality of its own rather than the caller's.
        assertFalse("request".equals(round.getSpins().get(1).getCausality()));
        assertEquals(30, round.getSpins().get(0).getBetAmount());
        // The second spin moves the 30 to the bonus bet and has a bet of 0.
        assertEquals(30, round.getSpins().get(1).getBonusBet());
        assertEquals(0, round.getSpins().get(1).getBetAmount());
        assertTrue(round.isWithSpinBoosterDetails());
    }

    @Test
    void demoProfilePlaysBothBoosters() {
        // The demo context is closed by try-with-resources once both boosters have been played on
        // its own game.
        try (AnnotationConfigApplicationContext demo = TestContext.open("demo")) {
            Game game = demo.getBean(GameRepository.class).getGame("NG-1012");
            play(game, BoosterType.REGULAR_WILD, SlotRoundType.FREE, "demo");
            play(game, BoosterType.SUPER_WILD, SlotRoundType.REGULAR, "demo");
        }
    }
}
