/*
 * Drives a treasure-tomb aggregate through whole chest and forge rounds against the repository
 * from TestContext. A wallet stub records each transaction and completes it at once. Tests reseed
 * the shared MersenneTwister before a bet so chest contents and forge outcomes repeat. They place
 * bets and open chests through DTOs built from JSON, then check the returned DTOs, the recorded
 * transactions, the fragment inventory and the game state. Aggregates rebuilt on a freshly opened
 * context show that pending chest and forge rounds are read back from storage. The last test
 * checks the codes and message prefixes of refused calls.
 */
package lorvelia.domain.aggregate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorvelia.domain.TestContext;
import lorvelia.domain.dto.treasuretomb.ChestBetOutDto;
import lorvelia.domain.dto.treasuretomb.ForgeBetOutDto;
import lorvelia.domain.dto.treasuretomb.OpenChestInDto;
import lorvelia.domain.dto.treasuretomb.OpenChestOutDto;
import lorvelia.domain.dto.treasuretomb.PlaceBetInDto;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.treasuretomb.TreasureTombTx;
import lorvelia.domain.repo.treasuretomb.TreasureTombRepository;

import org.apache.commons.math3.random.MersenneTwister;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

class TreasureTombAggregateTest {

    /**
     * The five chests of a full round. The error test also opens indices 1 to 4 as the four chests
     * after 0-0.
     */
    private static final String[] CHESTS = {"0-0", "0-1", "0-2", "0-3", "1-0"};
    private final List<TreasureTombTx> txs = new ArrayList<>();
    /**
     * Shared by every aggregate this class builds, including those built after a restart, so a
     * setSeed here fixes what the next round draws.
     */
    private final MersenneTwister twister = new MersenneTwister();
    private TreasureTombAggregate tomb;
    private String roundId;

    /** Builds the player's aggregate as a game server would, on the given wiring. */
    private void init(String player, TreasureTombRepository repository) {
        tomb = new TreasureTombAggregate(twister, repository);
        // bet_denoms lists only 100 and 500, which is why a bet of 200 is refused in the error
        // test.
        tomb.initializeGameplay(new JsonObject().put("player_id", player).put("partner_code", "TOMB")
                .put("session_id", "s1").put("currency", "USD").put("bet_denoms", new JsonArray().add(100).add(500)));
    }

    /** The wallet: records each transaction and answers it at once. */
    private void wallet(TreasureTombTx tx) {
        txs.add(tx);
        // Answers with a balance of "1000.00", which the chest test reads back as 100000. It
        // passes back the transaction's own round-complete flag.
        tomb.completeTx(tx.getId(), "1000.00", tx.isRoundComplete());
    }

    /**
     * Pairs alternate key and value. sessionId defaults to "s1", the session opened in init, and a
     * pair named sessionId overrides it, as the 403 check does. Vert.x mapTo then binds the object
     * to the DTO class.
     */
    private static <T> T dto(Class<T> type, Object... pairs) {
        JsonObject json = new JsonObject().put("sessionId", "s1");
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json.mapTo(type);
    }

    private void bet(Object... pairs) {
        tomb.placeBet(dto(PlaceBetInDto.class, pairs), this::wallet);
        // The round ID is taken from the last recorded transaction, so this relies on placeBet
        // calling the wallet before it returns. A refused bet throws first and leaves roundId
        // unchanged.
        roundId = txs.get(txs.size() - 1).getRoundId();
    }

    private void forgeBet(String... fragments) {
        // Always a FORGE bet of 100 on exactly the first three fragments given. With fewer than
        // three, this line throws ArrayIndexOutOfBoundsException before the aggregate is called.
        bet("type", "FORGE", "amount", 100, "fragmentsToForge", new JsonArray().add(fragments[0]).add(fragments[1]).add(fragments[2]));
    }

    private OpenChestOutDto open(String chest) {
        return tomb.openChest(dto(OpenChestInDto.class, "roundId", roundId, "chestId", chest), this::wallet);
    }

    private List<OpenChestOutDto> chestRound(int seed, String... chests) {
        // Reseeding just before the bet makes a seed yield the same chests each time; seed 1337
        // puts the WILD in 0-0 and gold in 1-0 in two tests.
        twister.setSeed(seed);
        bet("type", "CHEST", "amount", 100);
        List<OpenChestOutDto> outs = new ArrayList<>();
        for (String chest : chests) {
            outs.add(open(chest));
        }
        return outs;
    }

    private String inventory() {
        return tomb.getInventory().encode();
    }

    private static String inventory(int uncommon, int rare, int epic, int legendary) {
        // The expected getInventory encoding: LEGENDARY, EPIC, RARE, UNCOMMON in that order, with
        // a count for each even when zero. For example, inventory(0, 3, 0, 0) is the three RARE
        // left after the chest test.
        return "[{\"type\":\"LEGENDARY\",\"count\":" + legendary + "},{\"type\":\"EPIC\",\"count\":" + epic
                + "},{\"type\":\"RARE\",\"count\":" + rare + "},{\"type\":\"UNCOMMON\",\"count\":" + uncommon + "}]";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times, 50 ms apart, so writes landing after the calls return get about
        // two and a half seconds before the final assert fails.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertAutoForge(OpenChestOutDto last) {
        assertTrue(last.isFinalPick());
        // 2010 is the 10 from the gold chest plus the 2000 forge win.
        assertEquals(2010, last.getRoundWin());
        assertEquals("LEGENDARY", last.getForgingResult().getRarity());
        assertEquals(2000, last.getForgingResult().getWin());
        assertEquals(3, last.getForgingResult().getUsedFragments().size());
    }

    @Test
    void chestRoundPaysFiveChestsAndAutoForges() throws Exception {
        init("tomb-chest", TestContext.bean(TreasureTombRepository.class));
        List<OpenChestOutDto> outs = chestRound(1337, CHESTS);
        ChestBetOutDto bet = tomb.getChestBetResponse("1000.00");
        assertEquals(roundId, bet.getRoundId());
        // The "1000.00" balance string comes back as 100000, a hundredfold, i.e. in cents.
        assertEquals(100000, bet.getBalance());
        // Chest 0-0 is the wild chest; 2 LEGENDARY + WILD forge, RARE is left over, 1-0 holds gold.
        assertEquals("WILD", outs.get(0).getChest().getSubtype());
        assertEquals("GOLD", outs.get(4).getChest().getType());
        assertEquals(10, outs.get(4).getChest().getWin());
        assertFalse(outs.get(3).isFinalPick());
        assertAutoForge(outs.get(4));
        // One bet, five chest opens and the forge after the last pick make seven. The gold win
        // goes out as its own transaction (index 5) without completing the round, and the 2000
        // forge (index 6) completes it.
        assertEquals(7, txs.size());
        assertEquals(10, txs.get(5).getAmount());
        assertFalse(txs.get(5).isRoundComplete());
        assertEquals(2000, txs.get(6).getAmount());
        assertTrue(txs.get(6).isRoundComplete());
        assertEquals(inventory(0, 3, 0, 0), inventory());
        assertFalse(tomb.hasPendingRound());
        JsonObject state = tomb.gameState();
        assertEquals("CHEST", state.getString("type"));
        assertEquals(2010L, state.getLong("total_win"));
        assertEquals(5, state.getJsonArray("chests").size());
        MongoTemplate mongo = TestContext.bean(MongoTemplate.class);
        // Stored transactions are counted by round ID; the test waits because they may be saved
        // after the calls return.
        await(() -> mongo.count(Query.query(Criteria.where("roundId").is(roundId)), TreasureTombTx.class) == 7);
        // Each transaction is stored before the wallet's answer updates it.
        assertEquals(7, mongo.count(Query.query(Criteria.where("roundId").is(roundId).and("succeeded").is(true)
                .and("balance").is(100000L)), TreasureTombTx.class));
    }

    @Test
    void forgeRoundWinsAndLosesOnWildFragment() {
        init("tomb-forge", TestContext.bean(TreasureTombRepository.class));
        // Seed 272 with 1-3 as the fifth chest leaves 3 UNCOMMON, 3 RARE, 6 EPIC and 3 LEGENDARY
        // for the two forges below.
        chestRound(272, "0-0", "0-1", "0-2", "0-3", "1-3");
        assertEquals(inventory(3, 3, 6, 3), inventory());
        // The WILD fragment, picked first by both seeds, forges as LEGENDARY (50 times the bet).
        twister.setSeed(231);
        forgeBet("WILD", "EPIC", "EPIC");
        ForgeBetOutDto won = tomb.getForgingResult(this::wallet);
        // 5000 is the 100 bet times 50, matching the "x50.0" payout.
        assertEquals(5000, won.getWin());
        assertEquals("LEGENDARY", won.getForgingResult().getRarity());
        assertEquals("x50.0", won.getForgingResult().getPayout());
        assertEquals(5000, txs.get(txs.size() - 1).getAmount());
        assertTrue(txs.get(txs.size() - 1).isRoundComplete());
        twister.setSeed(1);
        forgeBet("WILD", "EPIC", "EPIC");
        ForgeBetOutDto lost = tomb.getForgingResult(this::wallet);
        assertEquals(0, lost.getWin());
        assertNull(lost.getForgingResult().getRarity());
        // Two forges of WILD, EPIC, EPIC took EPIC from 6 to 2 and LEGENDARY from 3 to 1. So each
        // spent WILD came off the LEGENDARY count, whether the forge won or lost.
        assertEquals(inventory(3, 3, 2, 1), inventory());
        assertEquals("FORGE", tomb.gameState().getString("type"));
    }

    @Test
    void roundsReadBackAfterRestart() {
        init("tomb-restart", TestContext.bean(TreasureTombRepository.class));
        // Only two of five chests are opened, so the round is still pending when the next context
        // starts.
        chestRound(1337, "0-0", "0-1");
        // A freshly opened context supplies a new repository bean, so the rebuilt aggregate sees
        // only what was stored.
        try (AnnotationConfigApplicationContext restart = TestContext.open()) {
            init("tomb-restart", restart.getBean(TreasureTombRepository.class));
            assertTrue(tomb.hasPendingRound());
            assertEquals(2, tomb.gameState().getJsonArray("chests").size());
            open("0-2");
            open("0-3");
            // With the same seed as the chest test, the remaining three picks end in the same
            // auto-forge.
            assertAutoForge(open("1-0"));
            // This bet spends the three RARE left by that forge. Its result is fetched only after
            // the next restart.
            forgeBet("RARE", "RARE", "RARE");
        }
        try (AnnotationConfigApplicationContext restart = TestContext.open()) {
            init("tomb-restart", restart.getBean(TreasureTombRepository.class));
            assertEquals("FORGE", tomb.gameState().getString("type"));
            assertEquals(roundId, tomb.getForgingResult(this::wallet).getRoundId());
            // Empty because the forge bet consumed the three RARE.
            assertEquals(inventory(0, 0, 0, 0), inventory());
        }
    }

    /**
     * The message is checked by prefix only; the full message is shown if the check fails.
     */
    private static void refused(int code, String message, Executable call) {
        ValidationException e = assertThrows(ValidationException.class, call);
        assertEquals(code, e.getCode());
        assertTrue(e.getMessage().startsWith(message), e.getMessage());
    }

    @Test
    void betAndChestErrorsAreRefused() {
        init("tomb-errors", TestContext.bean(TreasureTombRepository.class));
        refused(400, "Invalid Bet 200", () -> bet("type", "CHEST", "amount", 200));
        refused(400, "Invalid Fragment Size", () -> bet("type", "FORGE", "amount", 100,
                "fragmentsToForge", new JsonArray().add("RARE").add("RARE")));
        // Refused here while this player has played no chest round in this test.
        refused(400, "Not Enough Fragments", () -> forgeBet("RARE", "RARE", "RARE"));
        refused(403, "Invalid Session!", () -> bet("type", "CHEST", "amount", 100, "sessionId", "other"));
        // A chest round with no chest opened yet, so the checks below run against a live round.
        chestRound(7);
        refused(400, "Round Not Forge Round", () -> tomb.getForgingResult(this::wallet));
        // A chest ID outside the round and a round ID that is not the current one both give the
        // same message; roundId is restored afterwards.
        refused(400, "Invalid Chest ID or Round ID", () -> open("3-0"));
        String round = roundId;
        roundId = "other";
        refused(400, "Invalid Chest ID or Round ID", () -> open("0-0"));
        roundId = round;
        open("0-0");
        refused(400, "Chest 0-0 Already Opened", () -> open("0-0"));
        // Opens the other four chests, reaching five. A sixth pick, even an unopened ID such as
        // 2-3, is then refused.
        for (int i = 1; i < 5; i++) {
            open(CHESTS[i]);
        }
        refused(400, "Number of chest opened is already max", () -> open("2-3"));
    }
}
