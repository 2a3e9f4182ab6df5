/*
 * Runs one bubble-shooter session around the bsGameplay field. initGameplay loads that gameplay by
 * id from the repository, or builds and saves a new one, and must run before any other method
 * because every other public method reads the field. selectLevel, pop, transfer and endRound
 * change the gameplay and its current round model, then persist them through the repository.
 * buildDebitInDto and buildCreditInDto turn the gameplay's config and cent amounts into JSON
 * wallet requests using MoneyUtils. A non-empty lvl_prog environment variable turns on level
 * progression, which decides whether selecting, listing and saving levels use stored LevelProgress
 * records.
 */
package lorvelia.domain.aggregate;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.dto.bubbleshooter.GameplayBetSummaryDto;
import lorvelia.domain.dto.bubbleshooter.PopInDto;
import lorvelia.domain.dto.bubbleshooter.PopOutDto;
import lorvelia.domain.dto.bubbleshooter.SelectLvlInDto;
import lorvelia.domain.dto.bubbleshooter.SelectLvlOutDto;
import lorvelia.domain.dto.bubbleshooter.TransferOutDto;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.bubbleshooter.BubbleShooterGameplay;
import lorvelia.domain.model.bubbleshooter.Level;
import lorvelia.domain.model.bubbleshooter.LevelProgress;
import lorvelia.domain.model.bubbleshooter.PopResult;
import lorvelia.domain.model.bubbleshooter.paytable.Paytable;
import lorvelia.domain.model.game.BubbleShooterConfig;
import lorvelia.domain.repo.bubbleshooter.BubbleShooterRepository;
import lorvelia.domain.util.MoneyUtils;

import org.apache.commons.math3.random.MersenneTwister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BubbleShooterAggregate {

    /**
     * JSON keys for the debit and credit requests and the level listing; both request builders
     * write the same keys except extra_data, which only the credit carries.
     */
    private static final String LOCK = "lock";
    private static final String LVL_ID = "lvl_id";
    private static final String MAP_ID = "map_id";
    private static final String GAMEPLAYID = "gameplayid";
    private static final String AMOUNT = "amount";
    private static final String EXTRA_DATA = "extra_data";
    private static final String TX_ID = "tx_id";
    private static final String ROUND_TYPE = "round_type";
    private static final String ROUND_ID = "round_id";
    private static final String PLAYER_ID = "player_id";
    private static final String PARTNER_CODE = "partner_code";
    private static final String INTERACTION = "interaction";
    private static final String CURRENCY = "currency";
    private static final String CREATED = "created";
    private static final String COMPLETED = "completed";
    private static final Logger LOGGER = LoggerFactory.getLogger(BubbleShooterAggregate.class);
    /**
     * Size of the level grid when progression is on: 4 maps times 5 levels gives 20 entries, while
     * the basic listing uses only map 1 with its 5 levels.
     */
    private static final int MAX_MAP = 4;
    private static final int MAX_LEVEL_PER_MAP = 5;
    private static final String LVL_PROG_ENV_VAR = "lvl_prog";

    /**
     * Null until initGameplay assigns it; the other public methods dereference it without a check.
     */
    private BubbleShooterGameplay bsGameplay;
    private BubbleShooterRepository repository;
    private List<Paytable> paytables;
    /**
     * Random source for pop, which draws one value per pop and hands it to the gameplay.
     */
    private MersenneTwister twister;
    /**
     * Read once when the aggregate is constructed, so a later change to the environment is not
     * seen by this instance.
     */
    private final String lvlProgEnv = System.getenv(LVL_PROG_ENV_VAR);


    public BubbleShooterAggregate(List<Paytable> paytables,
                                  MersenneTwister twister, BubbleShooterRepository repository) {
        this.paytables = paytables;
        this.twister = twister;
        this.repository = repository;
    }

    /**
     * Returns the gameplay id as hex. For a stored gameplay, the repository's bet and win summary
     * for that id is passed to updateBetAndWinnings before the balance is logged and the id
     * returned.
     */
    public String initGameplay(JsonObject config) {
        LOGGER.info("Initializing gameplay for player {}, gameplay id {}", config.getString(PLAYER_ID),
                config.getString(GAMEPLAYID));
        this.bsGameplay = repository.getGameplay(config.getString(GAMEPLAYID));
        if (bsGameplay == null) {
            LOGGER.info("No existing gameplay found for player {}, creating new gameplay...",
                    config.getString(PLAYER_ID));
            BubbleShooterConfig bsConfig =
                    BubbleShooterConfig.builder(config)
                            .paytables(paytables)
                            .build();
            // Saved at once, so a later getGameplay with the same id finds it instead of creating
            // another.
            bsGameplay = new BubbleShooterGameplay(bsConfig, config.getString(GAMEPLAYID));
            repository.save(bsGameplay);
        }
        else {
            GameplayBetSummaryDto betSummaryDto =
                    repository.findTotalWinAndTotalBetPerGameplay(bsGameplay.getGameplayId().toHexString());
            bsGameplay.updateBetAndWinnings(betSummaryDto);
        }
        LOGGER.info("Gameplay initialization done for player {}, micro wallet balance : {}",
                config.getString(PLAYER_ID), bsGameplay.getBalance());

        return bsGameplay.getGameplayId().toHexString();
    }

    public SelectLvlOutDto selectLevel(SelectLvlInDto inDto) {
        // Closes any round still open, so changing level never leaves the previous round without
        // an end time.
        endRound();
        String playerId = bsGameplay.getConfig().getPlayerId();
        String partnerId = bsGameplay.getConfig().getPartnerToken();
        Level lvl = null;
        // With progression on, the player's latest unlocked level for this partner token is passed
        // to the three-argument selectLevel; otherwise only map and level ids are given.
        if (lvlProgressionEnabled()) {
            LevelProgress lvlProgress = repository.getLatestUnlockedLevel(playerId, partnerId);
            lvl = bsGameplay.selectLevel(inDto.getMapId(), inDto.getLvlId(), lvlProgress);
        }
        else {
            lvl = bsGameplay.selectLevel(inDto.getMapId(), inDto.getLvlId());
        }
        // The reply echoes the map and level from the returned Level, not the ids in the request.
        SelectLvlOutDto outDto = new SelectLvlOutDto();
        outDto.setLvlId(lvl.getLvlId());
        outDto.setMapId(lvl.getMapId());
        repository.save(bsGameplay);
        return outDto;
    }

    public PopOutDto pop(PopInDto inDto) {
        // Emptiness is judged on the incoming grid before the pop is applied; it sets
        // levelComplete in the reply and decides whether the round is closed.
        boolean emptyGrid = BubbleShooterGameplay.isGridEmpty(inDto.getGrid());
        try {
            // Draws a value in the range 0 to 99999 from the twister for this pop.
            PopResult popResult = bsGameplay.pop(inDto, twister.nextLong(100000L));
            PopOutDto outDto = new PopOutDto();
            outDto.setBalance(popResult.getBalance());
            outDto.setPayMultiplier(popResult.getPayoutMultiplier());
            outDto.setPayoutTier(popResult.getPayoutTier());
            outDto.setPaySymbolLevel(popResult.getPayoutSymbolLevel());
            outDto.setRadialBombTriggered(popResult.isRadial());
            outDto.setWin(popResult.getWin());
            outDto.setBet(popResult.getBet());
            outDto.setPopTxId(popResult.getPopId().toHexString());
            // Pop time is taken as UTC and sent as epoch milliseconds.
            outDto.setTimestamp(popResult.getPopTime().toInstant(ZoneOffset.UTC).toEpochMilli());
            outDto.setRoundId(bsGameplay.getRound());
            outDto.setLevelComplete(emptyGrid);
            // The end time must be set before saveLevel, because saveLevel copies the round's
            // start and end into the LevelProgress record.
            if (emptyGrid) {
                bsGameplay.getRoundModel().setEnd(LorveliaDate.now().getDateTime());
                saveLevel();
            }
            // Saves the round, then the pop result, then the gameplay.
            repository.save(bsGameplay.getRoundModel());
            repository.save(popResult);
            repository.save(bsGameplay);
            return outDto;
        }
        catch (ValidationException ve) {
            // A rejected pop on an empty grid still ends and saves the round and records the level,
            // so a finished board is never left open. The error is then rethrown unchanged.
            if (ve.getCode() == 400 && ve.getMessage().equals("Pop count must not be < 3!") && emptyGrid) {
                bsGameplay.getRoundModel().setEnd(LorveliaDate.now().getDateTime());
                saveLevel();
                repository.save(bsGameplay.getRoundModel());
            }
            throw ve;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Stores a LevelProgress made from the current round's map, level, start and end plus the
     * player id, partner token and partner code; does nothing when progression is off.
     */
    private void saveLevel() {
        if (lvlProgressionEnabled()) {
            LevelProgress lvl = LevelProgress.builder()
                    .end(bsGameplay.getRoundModel().getEnd())
                    .start(bsGameplay.getRoundModel().getStart())
                    .lvlId(bsGameplay.getRoundModel().getLvlId())
                    .mapId(bsGameplay.getRoundModel().getMapId())
                    .partnerToken(bsGameplay.getConfig().getPartnerToken())
                    .partnerCode(bsGameplay.getConfig().getPartnerCode())
                    .playerId(bsGameplay.getConfig().getPlayerId())
                    .round(bsGameplay.getRoundModel())
                    .build();
            repository.save(lvl);
        }
    }

    /**
     * The micro wallet balance comes from loadWallet(amountToTransfer); realBalance is only echoed
     * back in the reply and enters no calculation.
     */
    public TransferOutDto transfer(long amountToTransfer, long realBalance) {
        long walletBalance  = bsGameplay.loadWallet(amountToTransfer);
        TransferOutDto outDto = new TransferOutDto();
        outDto.setMicroWalletBalance(walletBalance);
        outDto.setRealBalance(realBalance);
        repository.save(bsGameplay);
        return outDto;
    }

    /**
     * Builds an uncompleted SPIN debit in whole units with a new random tx id on each call, so two
     * calls for the same amount give distinct transactions. The round id sent is the gameplay id,
     * not getRoundId.
     */
    public JsonObject buildDebitInDto(long amount) {
        JsonObject debit = new JsonObject();
        debit.put(AMOUNT, MoneyUtils.centsToWholeNumber(amount));
        debit.put(COMPLETED, false);
        debit.put(CREATED, LorveliaDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        debit.put(CURRENCY, bsGameplay.getConfig().getCurrency());
        debit.put(INTERACTION, "SPIN");
        debit.put(PARTNER_CODE, bsGameplay.getConfig().getPartnerCode());
        debit.put(PLAYER_ID, bsGameplay.getConfig().getPlayerId());
        debit.put(ROUND_ID, bsGameplay.getGameplayId().toHexString());
        debit.put(ROUND_TYPE, "REAL");
        debit.put(TX_ID, UUID.randomUUID().toString());
        return debit;
    }

    public String getRoundId() {
        return bsGameplay.getRound();
    }

    /**
     * Returns null when the balance is zero, so callers must allow for no credit. Otherwise the
     * whole balance is credited as completed, with running bet and win totals in extra_data. Being
     * synchronized, two calls cannot both read the same balance before it is drained.
     */
    public synchronized JsonObject buildCreditInDto() {
        if (bsGameplay.getBalance() == 0) {
            return null;
        }
        JsonObject credit = new JsonObject();
        credit.put(AMOUNT, MoneyUtils.centsToWholeNumber(bsGameplay.getBalance()));
        credit.put(COMPLETED, true);
        credit.put(CREATED, LorveliaDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        credit.put(CURRENCY, bsGameplay.getConfig().getCurrency());
        credit.put(INTERACTION, "SPIN");
        credit.put(PARTNER_CODE, bsGameplay.getConfig().getPartnerCode());
        credit.put(PLAYER_ID, bsGameplay.getConfig().getPlayerId());
        credit.put(ROUND_ID, bsGameplay.getGameplayId().toHexString());
        credit.put(ROUND_TYPE, "REAL");
        credit.put(EXTRA_DATA,
                new JsonObject()
                        .put("total_bet", MoneyUtils.centsToWholeNumber(bsGameplay.getTotalBet()))
                        .put("total_won", MoneyUtils.centsToWholeNumber(bsGameplay.getTotalWon())));
        credit.put(TX_ID, UUID.randomUUID().toString());
        // The balance is drained and saved as soon as the request is built, before any credit is
        // confirmed.
        bsGameplay.drainBalance();
        repository.save(bsGameplay);
        return credit;
    }

    /**
     * Acts only when a round exists and has no end time, so repeated calls keep the first end time
     * and save nothing more.
     */
    public void endRound() {
        if (bsGameplay.getRoundModel() != null && bsGameplay.getRoundModel().getEnd() == null) {
            bsGameplay.getRoundModel().setEnd(LorveliaDate.now().getDateTime());
            repository.save(bsGameplay.getRoundModel());
            repository.save(bsGameplay);
        }
    }

    public JsonArray getLevels() {
        if (lvlProgressionEnabled()) return buildLevelsWithLevelProgression();
        else return buildBasicLevels();
    }

    private JsonArray buildLevelsWithLevelProgression() {
        JsonArray array = new JsonArray();
        BubbleShooterConfig config = bsGameplay.getConfig();
        LevelProgress level =
                repository.getLatestUnlockedLevel(config.getPlayerId(), config.getPartnerToken());
        // With no stored progress, map 1 level 0 is used as the reference point for every
        // comparison below.
        if (level == null)
            level = LevelProgress.builder().mapId(1).lvlId(0).build();
        for (int map = 1; map <= MAX_MAP; map++) {
            for (int lvl = 1; lvl <= MAX_LEVEL_PER_MAP; lvl++) {
                JsonObject json = new JsonObject();
                json.put(MAP_ID, map);
                json.put(LVL_ID, lvl);
                // lock is the negation of isLevelReached with its last flag false, and completed
                // is the same call with the flag true; both compare each map and level pair
                // against the stored map and level.
                json.put(LOCK, !bsGameplay.isLevelReached(map, lvl, level.getMapId(), level.getLvlId(), false));
                json.put(COMPLETED, bsGameplay.isLevelReached(map, lvl, level.getMapId(), level.getLvlId(), true));
                array.add(json);
            }
        }
        return array;
    }

    private JsonArray buildBasicLevels() {
        JsonArray array = new JsonArray();
        // Without progression: five entries for map 1, all unlocked and none completed.
        for (int lvl = 1; lvl <= MAX_LEVEL_PER_MAP; lvl++) {
            array.add(new JsonObject().put(MAP_ID, 1).put(LVL_ID, lvl).put(LOCK, false).put(COMPLETED, false));
        }
        return array;
    }

    /**
     * Any non-empty value turns progression on, including "0" or "false".
     */
    public boolean lvlProgressionEnabled() {
        return (lvlProgEnv != null && !lvlProgEnv.isEmpty());
    }

}
