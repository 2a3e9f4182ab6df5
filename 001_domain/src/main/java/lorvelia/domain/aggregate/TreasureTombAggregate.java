/*
 * Runs one treasure-tomb session around the gameplay field. initializeGameplay loads the gameplay
 * by player id and partner code, or creates it, and must run first because every other method uses
 * that field. A bet generates a round, either from random draws or from supplied fragments, and
 * emits a debit; opening chests or forging emit credits. Each transaction is saved to the
 * repository before it is passed to the caller's handler. completeTx later applies the wallet's
 * confirmed balance to the round and saves both gameplay and round.
 */
package lorvelia.domain.aggregate;

import io.vertx.core.Handler;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import lorvelia.domain.constant.Key;
import lorvelia.domain.dto.treasuretomb.ChestBetOutDto;
import lorvelia.domain.dto.treasuretomb.ForgeBetOutDto;
import lorvelia.domain.dto.treasuretomb.OpenChestInDto;
import lorvelia.domain.dto.treasuretomb.OpenChestOutDto;
import lorvelia.domain.dto.treasuretomb.PlaceBetInDto;
import lorvelia.domain.enums.treasuretomb.BetType;
import lorvelia.domain.exception.InvalidSessionException;
import lorvelia.domain.model.treasuretomb.Chest;
import lorvelia.domain.model.treasuretomb.ChestRound;
import lorvelia.domain.model.treasuretomb.TreasureTombGameplay;
import lorvelia.domain.model.treasuretomb.TreasureTombRound;
import lorvelia.domain.model.treasuretomb.TreasureTombTx;
import lorvelia.domain.model.treasuretomb.config.TreasureTombConfig;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;
import lorvelia.domain.repo.treasuretomb.TreasureTombRepository;
import lorvelia.domain.util.MoneyUtils;

import org.apache.commons.math3.random.MersenneTwister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TreasureTombAggregate {

    private static final Logger LOGGER = LoggerFactory.getLogger(TreasureTombAggregate.class);
    private TreasureTombGameplay gameplay;
    private TreasureTombRepository repository;
    private MersenneTwister twister;

    public TreasureTombAggregate(MersenneTwister twister, TreasureTombRepository repository) {
        this.twister = twister;
        this.repository = repository;
    }

    /**
     * A stored gameplay gets its config refreshed from this request; a new or refreshed gameplay
     * is saved once here.
     */
    public void initializeGameplay(JsonObject config) {
        gameplay =
                repository.getGameplay(config.getString(Key.PLAYER_ID.value()), config.getString(Key.PARTNER_CODE.value()));
        if (gameplay == null) {
            gameplay = TreasureTombGameplay.create(config);
        }
        else {
            gameplay.updateConfig(config);
        }
        repository.save(gameplay);
    }

    /**
     * Changes the config in memory only; nothing is saved until the gameplay is saved later.
     */
    public void updateGameplayConfig(JsonObject config) {
        gameplay.updateConfig(config);
    }

    /**
     * The session is checked before any state changes, so a wrong session id throws
     * InvalidSessionException with no round generated. Forged bets build the round from the
     * player's chosen fragments, and chest bets draw from the twister.
     */
    public void placeBet(PlaceBetInDto placeBet, Handler<TreasureTombTx> handler) {
        validateSession(placeBet.getSessionId());
        long bet = placeBet.getAmount();
        TreasureTombTx.RoundType roundType;
        if (placeBet.isForgedBet()) {
            FragmentRelic[] fragments = placeBet.convertFragmentInDto().toArray(new FragmentRelic[0]);
            gameplay.generateRound(fragments, bet);
            roundType = TreasureTombTx.RoundType.FORGE;
        }
        else {
            gameplay.generateRound(twister, bet);
            roundType = TreasureTombTx.RoundType.CHEST;
        }
        // Built after generateRound because the debit reads partner, player, currency and id from
        // the new round.
        TreasureTombTx tx = debitTx(bet, roundType);
        repository.save(tx);
        handler.handle(tx);
    }

    /**
     * The round id serves as both reference and round id; only the session id comes from config.
     */
    private TreasureTombTx debitTx(long bet, TreasureTombTx.RoundType type) {
        return TreasureTombTx.builder()
                .withAmount(bet)
                .withPartnerCode(gameplay.getRound().getPartnerCode())
                .withPlayerId(gameplay.getRound().getPlayerId())
                .withCurrency(gameplay.getRound().getCurrency())
                .withReference(gameplay.getRound().getId())
                .withRoundId(gameplay.getRound().getId())
                .withSessionId(gameplay.getConfig().getSessionId())
                .withRoundType(type)
                .withTxType(TreasureTombTx.TxType.DEBIT)
                .build();
    }

    public TreasureTombConfig config() {
        return gameplay.getConfig();
    }

    /**
     * Reloads the in-memory round from the repository. If there is no round in memory, or the
     * stored copy is missing, it falls back to the player's latest stored round, and it returns
     * null only when neither exists.
     */
    public JsonObject gameState() {
        TreasureTombRound round = gameplay.getRound();
        if (round != null) {
            round = repository.findRound(round.getId());
        }
        if (round == null) {
            round = repository.findLatestRound(config().getPlayerId(), config().getPartnerCode());
        }
        if (round == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.put(Key.ROUND_ID.value(), round.getId());
        // Type starts as FORGE and is overwritten with CHEST only for a ChestRound, whose chests
        // are then listed with their treasure and id.
        json.put("type", BetType.FORGE.toString());
        json.put("bet", round.getBet());
        json.put("total_win", round.getWin());
        if (round instanceof ChestRound) {
            ChestRound chestRound = (ChestRound) round;
            json.put("type", BetType.CHEST.toString());
            JsonArray array = new JsonArray();
            for (Chest chest : chestRound.getChests()) {
                array.add(JsonObject.mapFrom(new OpenChestOutDto.TreasureDto(round.getBet(),
                        chest.getTreasure(), chest.getId())));
            }
            json.put("chests", array);
        }
        json.put("inventory", gameplay.getInventory().getFragmentsAsArray());
        return json;
    }

    private void validateSession(String sessionId) {
        // The given id is only passed to equals on the stored session id, so a null argument fails
        // the check and throws InvalidSessionException.
        if (!gameplay.getConfig().getSessionId().equals(sessionId)) {
            throw new InvalidSessionException();
        }
    }

    public void completeTx(String id, String balance, boolean roundComplete) {
        // The decimal balance string becomes cents through moveDecimalPointToRight by 2 and
        // longValue, so "12.34" gives 1234.
        long balanceCents = MoneyUtils.moveDecimalPointToRight(balance, 2).longValue();
        repository.updateTx(id, balanceCents, true);
        // Only the end time depends on roundComplete; the tx update, balance update and both saves
        // happen every time.
        if (roundComplete) {
            gameplay.getRound().end();
        }
        gameplay.updateLastTxTime();
        gameplay.getRound().updateBalance(balanceCents);
        repository.save(gameplay);
        repository.save(gameplay.getRound());
    }

    public ForgeBetOutDto getForgingResult(Handler<TreasureTombTx> handler) {
        Treasure treasure = gameplay.forge(twister);
        // The win is the payout times the round bet, cast to long: a payout of 2.5 on a bet of 100
        // gives 250. A null treasure gives a zero credit, and the credit is always marked round
        // complete.
        long win = treasure == null ? 0 : (long) (treasure.getPayout() * gameplay.getRound().getBet());
        TreasureTombTx tx = creditTx(win, null, TreasureTombTx.RoundType.FORGE, true);
        repository.save(tx);
        handler.handle(tx);
        long bet = gameplay.getRound().getBet();
        return ForgeBetOutDto.of(bet, win, gameplay.getRound().getId(), treasure);
    }

    private TreasureTombTx creditTx(long win, String reference, TreasureTombTx.RoundType type, boolean complete) {
        return TreasureTombTx.builder()
                .withAmount(win)
                .withPartnerCode(gameplay.getConfig().getPartnerCode())
                .withPlayerId(gameplay.getConfig().getPlayerId())
                .withCurrency(gameplay.getConfig().getCurrency())
                .withReference(reference == null ? gameplay.getRound().getId() : reference)
                .withRoundId(gameplay.getRound().getId())
                .withSessionId(gameplay.getConfig().getSessionId())
                .withRoundType(type)
                .withRoundComplete(complete)
                .withTxType(TreasureTombTx.TxType.CREDIT)
                .build();
    }

    /**
     * Requires the current round to be a ChestRound from a chest bet. The balance update here is
     * not saved.
     */
    public ChestBetOutDto getChestBetResponse(String balance) {
        gameplay.getRound().updateBalance(MoneyUtils.moveDecimalPointToRight(balance, 2).longValue());
        return ChestBetOutDto.of((ChestRound) gameplay.getRound());
    }

    public OpenChestOutDto openChest(OpenChestInDto inDto, Handler<TreasureTombTx> handler) {
        validateSession(inDto.getSessionId());
        LOGGER.debug("Opening chest {} for round {}", inDto.getChestId(), gameplay.getRound().getId());
        Chest chest =
                gameplay.unveilSelectedChest(twister, inDto.getChestId(), inDto.getRoundId());

        long win = 0;
        if (chest.getTreasure() != null) {
            win = chest.getTreasure().calculateWin(gameplay.getRound().getBet());
        }

        ChestRound round = (ChestRound) gameplay.getRound();
        boolean isFinalPick = false;
        // The pick is final once the round's chest list holds five chests.
        if (round.getChests().size() == 5) {
            isFinalPick = true;
        }
        OpenChestOutDto out = new OpenChestOutDto(gameplay.getRound().getId(), isFinalPick,
                gameplay.getRound().getWin(), gameplay.getRound().getBet(),
                chest.getTreasure(), chest.getId());
        Treasure treasure = round.getAutoForgingResult();
        // The chest credit uses the chest id as its reference and closes the round only on a final
        // pick with no auto-forge; when an auto-forge treasure exists, a second credit for the
        // forge win carries the completion flag instead.
        TreasureTombTx tx =
                creditTx(win, chest.getId(), TreasureTombTx.RoundType.CHEST, isFinalPick && treasure == null);
        repository.save(tx);
        handler.handle(tx);

        if (treasure != null) {
            OpenChestOutDto.ForgingResultOutDto autoForgeResult = new OpenChestOutDto.ForgingResultOutDto();
            // The forge win is based on the round bet, and the payout is shown as "x" followed by
            // the value, for example "x2.5".
            autoForgeResult.setWin(treasure.calculateWin(round.getBet()));
            autoForgeResult.setPayout("x" + treasure.getPayout());
            autoForgeResult.setRarity(treasure.getSubtype());
            autoForgeResult.setItem(treasure.getItem());
            // Each chest the forge used is reported as a fragment in the reply.
            for (Chest usedChest : round.getUsedChests()) {
                autoForgeResult.getUsedFragments().add(new OpenChestOutDto.Fragment(usedChest));
            }
            out.setForgingResult(autoForgeResult);
            tx = creditTx(autoForgeResult.getWin(), null, TreasureTombTx.RoundType.CHEST, true);
            repository.save(tx);
            handler.handle(tx);
        }
        return out;
    }

    public JsonArray getInventory() {
        return gameplay.getInventory().getFragmentsAsArray();
    }

    /**
     * True only when a round exists and has no end time.
     */
    public boolean hasPendingRound() {
        TreasureTombRound round = gameplay.getRound();
        boolean hasPendingRound = false;
        if (round != null && round.getEnd() == null) {
            hasPendingRound = !hasPendingRound;
        }
        return hasPendingRound;
    }

    /**
     * Ends and saves the round but not the gameplay, unlike completeTx; it needs a current round
     * to exist.
     */
    public void completeRound() {
        gameplay.getRound().end();
        repository.save(gameplay.getRound());
    }
}
