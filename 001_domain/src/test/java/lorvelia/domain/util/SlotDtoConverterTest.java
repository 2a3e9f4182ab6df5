/*
 * Checks how SlotDtoConverter turns a gameplay and a played round into a SlotStateDto, and a game
 * configuration into a SlotGameConfigDto. Rounds are played on game NG-1012 with its RTP 96
 * configuration, whose three lines at 10 each give a bet of 30. The fields of the state are
 * compared with the round and gameplay they came from. A base round shows no features or provider,
 * while a booster free round shows both and reports its bonus wins as the feature win.
 */
package lorvelia.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import io.vertx.core.json.JsonObject;

import lorvelia.domain.TestContext;
import lorvelia.domain.dto.slot.SlotGameConfigDto;
import lorvelia.domain.dto.slot.SlotStateDto;
import lorvelia.domain.model.enums.FreeRoundType;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotFreeRound;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class SlotDtoConverterTest {

    private final Game game = TestContext.bean(GameRepository.class).getGame("NG-1012");
    private final GameConfig config = game.getGameConfig("96");
    /**
     * JUnit creates a new instance for each test method by default, so each test starts from a
     * fresh gameplay with a balance of 1000.
     */
    private final SlotGameplay gameplay = new SlotGameplay.Builder("NG-1012", "TEST", "dto").withRtp("96")
            .withCurrency("USD").withSessionId("session").withBalance("1000").build();

    @Test
    void stateOfAPlayedBaseRound() {
        SlotRound round = gameplay.newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        game.doSpin(new FilterPayload(round, game, config, "BASE", new RandomNumberGenerator()));
        round.completeRound();
        // The engagements go in as JSON objects and come out as the list of their name values, as
        // the assertion below shows.
        SlotStateDto state = SlotDtoConverter.convertState(gameplay, round,
                Collections.singletonList(new JsonObject().put("name", "promo")), round.getStateTag());

        assertEquals(Arrays.asList(round.getRoundId(), "USD", "TEST", "dto", "NG-1012", "session",
                round.getStateTag(), Collections.singletonList("promo")),
                Arrays.asList(state.getRoundId(), state.getCurrency(), state.getPartnerCode(), state.getPlayerId(),
                        state.getGameCode(), state.getSessionToken(), state.getStateTag(), state.getEngagements()));
        // The gameplay's string balance "1000" comes out as the number 1000.
        assertEquals(1000, state.getBalance());
        // Bet amount and bet value are both 3 lines times 10, that is 30; the feature win is 0
        // because no feature ran.
        assertEquals(Arrays.asList(round.getTotalWin(), 0L, 30L, 30L),
                Arrays.asList(state.getRoundWin(), state.getFeatureWin(), state.getBetAmount(), state.getBetValue()));
        assertEquals(3, state.getLines());
        // Bet per line is given as a double, 10.0 for the stake of 10.
        assertEquals(10.0, state.getBetPerLine());
        // A base round with no feature and no free round leaves features and provider null rather
        // than empty.
        assertNull(state.getFeatures());
        assertNull(state.getProvider());
        assertEquals(round.getLastSpinResult().getCausality(), state.getSpinResult().getCausality());
        assertEquals(round.getLastSpinResult().getWinAmount(), state.getSpinResult().getWinAmount());
        // Each symbol of the converted reels is wrapped in an object whose getSymbol gives the
        // round's plain symbol; this is checked at the fifth reel, third position.
        assertEquals(round.getLastSpinResult().getReels().get(4).getSymbols().get(2),
                state.getSpinResult().getReels().get(4).getSymbols().get(2).getSymbol());
        assertEquals(round.getLastSpinResult().getReelWins().size(), state.getSpinResult().getReelWins().size());
        assertNull(state.getSpinResult().getScatterWin());
    }

    @Test
    void stateOfABoosterRoundNamesItsProviderAndFeature() {
        SlotRound round = gameplay.newRound(SlotRoundType.FREE.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        round.setSlotFreeRound(new SlotFreeRound.Builder().withBoosterType("REGULAR_WILD").withProvider("shop")
                .withType(FreeRoundType.BOOSTER).build());
        // The booster feature comes from the game and is cast to SlotFreeSpinFeature so that it
        // can be granted one free spin before it is queued on the round.
        SlotFreeSpinFeature booster = (SlotFreeSpinFeature) game.getFeature(SlotFeatureEnum.WILD_BOOSTER);
        booster.addFreeSpins(1);
        round.addFeature(booster);
        // Running the pending feature plays the free spin, and its wins go into the round's bonus
        // wins.
        round.executePendingFeature(game, config, new RandomNumberGenerator(), "request");
        round.completeRound();
        SlotStateDto state = SlotDtoConverter.convertState(gameplay, round, Collections.emptyList(), "tag");

        assertEquals("shop", state.getProvider().getProvider());
        assertEquals("REGULAR_WILD", state.getProvider().getFeatureType());
        assertEquals(round.getBonusWins(), state.getFeatureWin());
        // The bet value stays 30 in a free round, because the bet set on the round is still three
        // lines at 10.
        assertEquals(30, state.getBetValue());
        // The feature is written as JSON with a type, a complete flag and a feature_state object
        // that carries the free-spin win total.
        JsonObject feature = state.getFeatures().get(0);
        assertEquals("WILD_BOOSTER", feature.getString("type"));
        assertEquals(true, feature.getBoolean("complete"));
        assertEquals(round.getBonusWins(),
                feature.getJsonObject("feature_state").getLong("total_free_spin_win_amount").longValue());
    }

    @Test
    void configOfTheGame() {
        // The caller passes in the two denominations, and they come back unchanged.
        SlotGameConfigDto dto = SlotDtoConverter.convertGameConfig(config, Arrays.asList(5L, 10L));
        assertEquals("LINEGAME", dto.getGameType());
        assertEquals(3, dto.getNumberOfLines());
        assertEquals(Arrays.asList(5L, 10L), dto.getBetDenominations());
        assertEquals(Arrays.asList(10, 25, 50), dto.getAutoSpinConfig());
        assertEquals(0, dto.getDefaultBetDenomIdx());
        assertEquals("2,2,2,2,2", dto.getPaylines().get(2).getDefinition());
        // The third payline carries line number 3, so line numbers start at one while the list
        // index starts at zero.
        assertEquals(3, dto.getPaylines().get(2).getLineNumber());
        assertEquals(GameConfig.LineDirection.LEFT, dto.getPaylines().get(2).getDirection());
    }
}
