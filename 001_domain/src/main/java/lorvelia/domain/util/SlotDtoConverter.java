/*
 * Turns slot gameplay and round models into client DTOs: a state snapshot with the last spin's
 * reels, wins and features, a game configuration with paylines, and a wild-booster bet
 * configuration. convertState first builds the base state through createSlotState, which copies
 * player data and round totals and then runs the bet, feature, free-round and engagement
 * populators in that order. Only after that does convertState attach the spin result, and only
 * when a last spin exists. All members are static and share no state, and the private constructor
 * prevents instances.
 */
package lorvelia.domain.util;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvelia.domain.dto.ProviderDto;
import lorvelia.domain.dto.slot.SlotGameConfigDto;
import lorvelia.domain.dto.slot.SlotPaylineDataDto;
import lorvelia.domain.dto.slot.SlotPaylineDto;
import lorvelia.domain.dto.slot.SlotRadplusConfigDto;
import lorvelia.domain.dto.slot.SlotRadplusDto;
import lorvelia.domain.dto.slot.SlotReelDto;
import lorvelia.domain.dto.slot.SlotScatterWinDto;
import lorvelia.domain.dto.slot.SlotSpinResultDto;
import lorvelia.domain.dto.slot.SlotStateDto;
import lorvelia.domain.dto.slot.SlotSymbolDto;
import lorvelia.domain.dto.slot.SlotWildBoosterConfigDto;
import lorvelia.domain.model.enums.BoosterType;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotScatterWin;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

import org.apache.commons.collections.CollectionUtils;

public class SlotDtoConverter {

    private SlotDtoConverter() {
    }

    /**
     * roundModel may be null, giving a state with a null round id, zero wins and no spin result;
     * gameplayModel and engagements are dereferenced unconditionally, so both must be non-null.
     */
    public static SlotStateDto convertState(SlotGameplay gameplayModel,
            SlotRound roundModel, List<JsonObject> engagements, String stateTag) {

        SlotStateDto slotState = createSlotState(roundModel, gameplayModel, engagements, stateTag);

        SlotSpinResultDto spinResult = new SlotSpinResultDto();

        // Without a round or a last spin, the spin result built above is discarded and the state's
        // spin result stays unset.
        if (roundModel != null && roundModel.getLastSpinResult() != null) {

            spinResult.setCausality(roundModel.getLastSpinResult().getCausality());
            spinResult.setReels(convertReels(roundModel.getLastSpinResult().getReels()));

            // When a spin exists, the reel wins are always set, so null wins on the model reach
            // the client as an empty list.
            List<SlotPaylineDataDto> reelWins = new ArrayList<>();
            if (roundModel.getLastSpinResult().getReelWins() != null) {
                roundModel.getLastSpinResult().getReelWins().stream().forEach(reelWin -> {
                    SlotPaylineDataDto wins = new SlotPaylineDataDto.Builder()
                            .withIsRightToLeft(reelWin.isRightToLeft())
                            .withLineConfig(reelWin.getLineConfig())
                            .withLineNumber(reelWin.getLineNumber())
                            .withOfKind(reelWin.getOfKind())
                            .withPrize(reelWin.getPrize())
                            .withSymbol(reelWin.getSymbol())
                            .withWildWin(reelWin.isWildWin()).build();
                    reelWins.add(wins);
                });
            }
            spinResult.setReelWins(reelWins);
            SlotScatterWin sw = roundModel.getLastSpinResult().getScatterWins();

            // A scatter win with a null position is dropped, leaving the DTO's scatter win unset.
            if (sw != null && sw.getPosition() != null) {
                SlotScatterWinDto scatterWin = new SlotScatterWinDto(sw.getSymbol(), sw.getOfKind(), sw.getPosition(),
                        sw.getPrize());
                spinResult.setScatterWin(scatterWin);
            }
            List<JsonObject> features = new ArrayList<>();
            // Unlike the reel wins, the triggered features are iterated without a null check, so
            // the last spin must supply a non-null list.
            for (SlotFeature feature : roundModel.getLastSpinResult().getFeatureTriggered()) {
                features.add(feature.toJson());
            }
            spinResult.setFeatureTriggered(features);
            spinResult.setWinAmount(roundModel.getLastSpinResult().getWinAmount());

            slotState.setSpinResult(spinResult);
        }

        return slotState;

    }

    /**
     * The bet denominations are passed through unchanged. Paylines stay unset when the config has
     * no line definitions, and the game type must be non-null because toString is called on it.
     */
    public static SlotGameConfigDto convertGameConfig(GameConfig gameConfig, List<Long> betDenoms) {

        SlotGameConfigDto configDto = new SlotGameConfigDto();

        configDto.setGameType(gameConfig.getGameType().toString());
        configDto.setAutoSpinConfig(gameConfig.getAutoSpinConfig());
        configDto.setBetDenominations(betDenoms);
        configDto.setNumberOfLines(gameConfig.getNumberOfLines());
        configDto.setDefaultBetDenomIdx(gameConfig.getSelectedBetDenomIdx());

        if (gameConfig.getLineDefinitions() != null) {
            List<SlotPaylineDto> paylines = new ArrayList<>();
            for (GameConfig.LineDefinition payline : gameConfig.getLineDefinitions()) {
                SlotPaylineDto paylineDto = new SlotPaylineDto(payline.getDefinition(), payline.getLineNumber(),
                        payline.getDirection());
                paylines.add(paylineDto);
            }
            configDto.setPaylines(paylines);
        }

        return configDto;
    }

    private static SlotStateDto createSlotState(SlotRound roundModel, SlotGameplay gameplayModel,
                                                List<JsonObject> engagements, String stateTag) {
        SlotStateDto slotState = new SlotStateDto();
        slotState.setRoundId(roundModel == null ? null : roundModel.getRoundId());
        slotState.setCurrency(gameplayModel.getCurrency());
        slotState.setPartnerCode(gameplayModel.getPartnerCode());
        slotState.setSessionToken(gameplayModel.getSessionId());
        slotState.setPlayerId(gameplayModel.getPlayerId());
        slotState.setGameCode(gameplayModel.getGameCode());
        slotState.setFeatureWin(roundModel == null ? 0 : roundModel.getBonusWins());
        slotState.setScatterWin((roundModel == null ? 0 : roundModel.getTotalScatterWins()));
        // The balance arrives as a string; a non-numeric value throws NumberFormatException and
        // aborts the whole conversion.
        slotState.setBalance(Long.parseLong(gameplayModel.getBalance()));
        slotState.setRoundWin(roundModel == null ? 0 : roundModel.getTotalWin());
        slotState.setStateTag(stateTag);
        slotState.setBetPreference(gameplayModel.getBetPreference());

        slotStateBetPopulator(roundModel, slotState);
        slotStateFeaturePopulator(roundModel, slotState);
        slotStateFreeRoundPopulator(roundModel, slotState);
        slotStateEngagementsPopulator(slotState, engagements);
        return slotState;
    }

    private static void slotStateFeaturePopulator(SlotRound roundModel, SlotStateDto slotState) {
        // An empty feature list leaves the state's features unset instead of setting an empty
        // list.
        if (roundModel != null && !roundModel.getFeatures().isEmpty()) {
            List<JsonObject> features = new ArrayList<>();

            for (SlotFeature feature : roundModel.getFeatures()) {
                features.add(feature.toJson());
            }

            slotState.setFeatures(features);
        }
    }

    private static void slotStateEngagementsPopulator(SlotStateDto slotState, List<JsonObject> engagements) {
        List<String> engagementList = new ArrayList<>();

        // Each engagement contributes its "name" string, and an object without that key adds a
        // null entry.
        for (JsonObject engagement : engagements) {
            engagementList.add(engagement.getString("name"));
        }

        slotState.setEngagements(engagementList);
    }

    private static void slotStateFreeRoundPopulator(SlotRound roundModel, SlotStateDto slotState) {
        // The provider is set only for rounds that carry a free round, combining its booster type
        // and provider.
        if (roundModel != null && roundModel.getSlotFreeRound() != null) {
            ProviderDto provider = new ProviderDto.Builder()
                    .withFeatureType(roundModel.getSlotFreeRound().getBoosterType())
                    .withProvider(roundModel.getSlotFreeRound().getProvider()).build();

            slotState.setProvider(provider);
        }
    }

    private static void slotStateBetPopulator(SlotRound roundModel, SlotStateDto slotState) {
        // Bet fields are filled only when both the round and its slot bet exist; without a last
        // spin the bet amount falls back to 0.
        if (roundModel != null && roundModel.getSlotBet() != null) {
            slotState.setBetAmount(roundModel.getLastSpinResult() != null
                    ? roundModel.getLastSpinResult().getBetAmount() : 0L);

            // FREE rounds take the bet value from the slot bet's default amount, while other round
            // types take it from the last spin, or 0 when there is none.
            if (SlotRoundType.FREE.descEquals(roundModel.getType())) {
                slotState.setBetValue(roundModel.getSlotBet().getDefaultBetAmount());
            } else {
                slotState.setBetValue(
                        roundModel.getLastSpinResult() != null ? roundModel.getLastSpinResult().getBetValue() : 0L);
            }

            slotStateBetLinePopulator(roundModel, slotState);
        }
    }

    private static void slotStateBetLinePopulator(SlotRound roundModel, SlotStateDto slotState) {
        if (roundModel.getSlotBet().getLineBet() != null
                && !CollectionUtils.isEmpty(roundModel.getSlotBet().getLineBet())
                || roundModel.getSlotBet().getLine() != 0) {
            slotState.setLines(roundModel.getSlotBet().getLine() == 0 ? null : roundModel.getSlotBet().getLine());
        } else {
            slotState.setLines(1);
        }
        // A bet per line of 0 is sent as null rather than 0.
        slotState.setBetPerLine(roundModel.getSlotBet().getBetPerLine() == 0 ? null
                : roundModel.getSlotBet().getBetPerLine());

    }

    /**
     * A null input returns Collections.emptyList(), which is immutable. Otherwise every reel
     * becomes a SlotReelDto of SlotSymbolDto wrappers, and both reel and symbol order are kept.
     */
    public static List<SlotReelDto> convertReels(List<SpinnedReel> reels) {

        if (reels == null) {
            return Collections.emptyList();
        }

        List<SlotReelDto> slotReels = new ArrayList<>();

        reels.stream().forEach(spinnedReel -> {
            List<SlotSymbolDto> symbols = new ArrayList<>();

            spinnedReel.getSymbols().stream().forEach(symbol -> {
                symbols.add(new SlotSymbolDto(symbol));
            });

            SlotReelDto reel = new SlotReelDto(symbols);
            slotReels.add(reel);
        });

        return slotReels;
    }

    /**
     * The result holds exactly one entry, under the REGULAR_WILD category, and max must be a
     * decimal long string.
     */
    public static SlotRadplusConfigDto buildRadplusConfigDto(List<Long> betDenoms, int line, double betPerLine,
            String max, String currency) {
        SlotWildBoosterConfigDto wildBoosterConfig = new SlotWildBoosterConfigDto(
                getWildBoosterBetDenoms(betDenoms, max, line, currency),
                betPerLine, line);
        SlotRadplusDto radplusDto = new SlotRadplusDto(BoosterType.REGULAR_WILD.getCategory().toString(),
                wildBoosterConfig);
        SlotRadplusConfigDto radplusConfig = new SlotRadplusConfigDto();
        radplusConfig.addToConfig(radplusDto);

        return radplusConfig;
    }

    private static List<Long> getWildBoosterBetDenoms(List<Long> betDenoms, String max, int line, String currency) {
        List<Long> wildBetDenoms = new ArrayList<>();
        // The maximum bet is converted through MoneyUtils using the line count and the currency.
        // For example, if the result is 200 and the denominations are [10, 50, 100, 500], the list
        // becomes [10, 50, 100, 200].
        long maxBetAmount = MoneyUtils.computeBetPerLine(Long.parseLong(max), line, currency).longValue();
        
        betDenoms.forEach( denom -> { 
            if(denom <= maxBetAmount) wildBetDenoms.add(denom); 
        });

        // The maximum is appended last only when no denomination equals it, so the result is
        // ascending only if the input denominations were ascending.
        if(!wildBetDenoms.contains(maxBetAmount)) wildBetDenoms.add(maxBetAmount);

        return wildBetDenoms;
    }
}
