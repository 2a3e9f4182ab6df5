/*
 * Drives BubbleShooterAggregate end to end against the repository from the shared test context,
 * covering gameplay setup, transfer, level selection, pops, debit and credit building, reload from
 * storage and level progression. Each aggregate gets the three paytables and a MersenneTwister
 * seeded with 7, so its draws repeat from run to run. Repository writes happen asynchronously, so
 * assertions on stored state go through await, and each test uses a fresh ObjectId so that
 * gameplays from different tests never share a record.
 */
package lorvelia.domain.aggregate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorvelia.domain.TestContext;
import lorvelia.domain.dto.bubbleshooter.PopInDto;
import lorvelia.domain.dto.bubbleshooter.PopOutDto;
import lorvelia.domain.dto.bubbleshooter.SelectLvlInDto;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.bubbleshooter.Bubble;
import lorvelia.domain.model.bubbleshooter.BubbleShooterGameplay;
import lorvelia.domain.model.bubbleshooter.BubbleShooterRound;
import lorvelia.domain.model.bubbleshooter.paytable.BronzePaytable;
import lorvelia.domain.model.bubbleshooter.paytable.GoldPaytable;
import lorvelia.domain.model.bubbleshooter.paytable.SilverPaytable;
import lorvelia.domain.repo.bubbleshooter.BubbleShooterRepository;

import org.apache.commons.math3.random.MersenneTwister;
import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Update;

class BubbleShooterAggregateTest {

    /**
     * Taken from the context that all tests share, so every test writes to the same database.
     */
    private final BubbleShooterRepository repository = TestContext.bean(BubbleShooterRepository.class);

    private BubbleShooterAggregate aggregate(boolean lvlProg) throws Exception {
        BubbleShooterAggregate aggregate = new BubbleShooterAggregate(
                Arrays.asList(new BronzePaytable(), new SilverPaytable(), new GoldPaytable()), new MersenneTwister(7),
                repository);
        if (lvlProg) {
            // lvlProgEnv is private and has no setter, so reflection sets it to "on"; with it set,
            // getLevels returns 20 levels instead of 5 in these tests.
            Field env = BubbleShooterAggregate.class.getDeclaredField("lvlProgEnv");
            env.setAccessible(true);
            env.set(aggregate, "on");
        }
        return aggregate;
    }

    private static JsonObject config(String player, String gameplayId) {
        // bet_denoms lists the bets accepted here: popErrors shows a bet of 20 refused with 400,
        // while bets of 10 and 100 pass.
        return new JsonObject("{\"player_id\":\"" + player + "\",\"partner_code\":\"TEST\",\"partner_token\":\"t-"
                + player + "\",\"currency\":\"USD\",\"bet_denoms\":[10,100]}").put("gameplayid", gameplayId);
    }

    private static SelectLvlInDto level(int mapId, int lvlId) {
        SelectLvlInDto in = new SelectLvlInDto();
        in.setMapId(mapId);
        in.setLvlId(lvlId);
        return in;
    }

    private static PopInDto pop(long bet, int count, String type, String cell) {
        PopInDto in = new PopInDto();
        in.setBet(bet);
        List<Bubble> popped = new ArrayList<>();
        // Only the first bubble takes the given type and the rest are RED, so count sets how many
        // bubbles the aggregate sees and a single RADIAL bubble is enough to trigger the bomb.
        for (int i = 0; i < count; i++) {
            Bubble bubble = new Bubble();
            bubble.setType(i == 0 ? type : "RED");
            popped.add(bubble);
        }
        in.setBubblesPopped(popped);
        // A one-row grid; the tests pass "R" as the cell except in the progression test, where the
        // cell is left empty and the level-1 pop completes the level.
        in.setGrid(new String[][] {{cell, ""}});
        return in;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, for about five seconds, then asserts once more so
        // that a timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int code(Runnable call) {
        // Fails the test if no ValidationException is thrown; otherwise it returns that
        // exception's code for comparison.
        return assertThrows(ValidationException.class, call::run).getCode();
    }

    @Test
    void popPaysByTierMovesBalanceAndCreditDrainsIt() throws Exception {
        BubbleShooterAggregate bs = aggregate(false);
        bs.initGameplay(config("tiers", new ObjectId().toHexString()));
        // Of the two amounts, the first, 10000 cents, becomes the micro-wallet balance.
        assertEquals(10000, bs.transfer(10000, 50000).getMicroWalletBalance());
        assertEquals(5, bs.getLevels().size());
        assertEquals(2, bs.selectLevel(level(1, 2)).getLvlId());
        long balance = 10000;
        String[] tiers = {"BRONZE", "SILVER", "GOLD"};
        int[] counts = {3, 6, 11};
        // Pops of 3, 6 and 11 bubbles land in the BRONZE, SILVER and GOLD tiers, and only the
        // third, led by a RADIAL bubble, triggers the bomb.
        for (int i = 0; i < 3; i++) {
            PopOutDto out = bs.pop(pop(100, counts[i], i == 2 ? "RADIAL" : "RED", "R"));
            assertEquals(tiers[i], out.getPayoutTier());
            assertEquals(i == 2, out.isRadialBombTriggered());
            // The win is the bet times the multiplier, cut to a whole cent by the long cast: a
            // multiplier of 1.5 on a bet of 100 gives 150.
            assertEquals((long) (100 * out.getPayMultiplier()), out.getWin());
            // Each pop takes its 100-cent bet and adds the win, starting from the 10000
            // transferred.
            balance += out.getWin() - 100;
            assertEquals(balance, out.getBalance());
        }
        // Amounts leave in units of 100 cents, so 250 becomes "2.5".
        assertEquals("2.5", bs.buildDebitInDto(250).getString("amount"));
        JsonObject credit = bs.buildCreditInDto();
        assertEquals(String.valueOf(balance / 100d), credit.getString("amount"));
        // total_bet sums the three bets of 100 cents, so 300 becomes "3.0".
        assertEquals("3.0", credit.getJsonObject("extra_data").getString("total_bet"));
        // The first credit drains the balance, so a second call has nothing to return.
        assertNull(bs.buildCreditInDto());
    }

    @Test
    void popErrors() throws Exception {
        BubbleShooterAggregate bs = aggregate(false);
        bs.initGameplay(config("errors", new ObjectId().toHexString()));
        // In this sequence the codes are 401 with no level selected, 402 after selecting a level
        // but before any transfer, then 400 for a bet of 20 outside bet_denoms and 400 for only
        // two bubbles.
        assertEquals(401, code(() -> bs.pop(pop(10, 3, "RED", "R"))));
        bs.selectLevel(level(1, 1));
        assertEquals(402, code(() -> bs.pop(pop(10, 3, "RED", "R"))));
        bs.transfer(1000, 0);
        assertEquals(400, code(() -> bs.pop(pop(20, 3, "RED", "R"))));
        assertEquals(400, code(() -> bs.pop(pop(10, 2, "RED", "R"))));
    }

    @Test
    void reloadedGameplayTakesTotalsFromStoredRounds() throws Exception {
        MongoTemplate mongo = TestContext.bean(MongoTemplate.class);
        String id = new ObjectId().toHexString();
        BubbleShooterAggregate bs = aggregate(false);
        bs.initGameplay(config("reload", id));
        bs.transfer(1000, 0);
        bs.selectLevel(level(1, 1));
        long balance = bs.pop(pop(10, 3, "RED", "R")).getBalance();
        bs.selectLevel(level(1, 2));
        balance = bs.pop(pop(100, 3, "RED", "R")).getBalance();
        final long expected = balance;
        // Waits until the async save holds the latest balance, so that a pending write does not
        // overwrite the manual update below.
        await(() -> repository.getGameplay(id) != null && repository.getGameplay(id).getBalance() == expected);
        // Zeroing the stored totalBet makes the later total_bet of 1.2 show that the reloaded
        // aggregate rebuilds its totals from the stored rounds: 10 + 100 + 10 cents is 120, or
        // 1.2.
        mongo.updateFirst(query(where("_id").is(new ObjectId(id))), Update.update("totalBet", 0),
                BubbleShooterGameplay.class);

        BubbleShooterAggregate reloaded = aggregate(false);
        // initGameplay hands back the existing id, and the pop below continues from the stored
        // balance.
        assertEquals(id, reloaded.initGameplay(config("reload", id)));
        PopOutDto out = reloaded.pop(pop(10, 3, "RED", "R"));
        assertEquals(balance + out.getWin() - 10, out.getBalance());
        await(() -> repository.getGameplay(id).getBalance() == out.getBalance());
        assertEquals("1.2", reloaded.buildCreditInDto().getJsonObject("extra_data").getString("total_bet"));
        // The drained balance is stored, so a reloaded gameplay cannot credit it again.
        await(() -> repository.getGameplay(id).getBalance() == 0);
    }

    @Test
    void progressionUnlocksNextLevelAndRefusesLocked() throws Exception {
        BubbleShooterAggregate bs = aggregate(true);
        bs.initGameplay(config("progress", new ObjectId().toHexString()));
        bs.transfer(1000, 0);
        assertEquals(20, bs.getLevels().size());
        for (int lvl = 1; lvl <= 2; lvl++) {
            final int next = lvl;
            // Level next + 1 is still locked at this point, so selecting it is refused with 401.
            assertEquals(401, code(() -> bs.selectLevel(level(1, next + 1))));
            bs.selectLevel(level(1, lvl));
            if (lvl == 1) {
                assertTrue(bs.pop(pop(10, 3, "RED", "")).isLevelComplete());
            } else {
                // A two-bubble pop on level 2 is refused with 400, yet the current round is stored
                // with an end set, and the level still counts as completed below.
                assertEquals(400, code(() -> bs.pop(pop(10, 2, "RED", ""))));
                assertNotNull(TestContext.bean(MongoTemplate.class)
                        .findById(new ObjectId(bs.getRoundId()), BubbleShooterRound.class).getEnd());
            }
            // getLevels is zero-based, so index next is level lvl + 1; its unlock is written
            // asynchronously, which is why the test waits.
            await(() -> !bs.getLevels().getJsonObject(next).getBoolean("lock"));
            JsonArray levels = bs.getLevels();
            assertTrue(levels.getJsonObject(lvl - 1).getBoolean("completed"));
            // Index lvl + 1 is level lvl + 2, which stays locked.
            assertTrue(levels.getJsonObject(lvl + 1).getBoolean("lock"));
        }
        // After both rounds, level 3 can be selected.
        assertEquals(3, bs.selectLevel(level(1, 3)).getLvlId());
    }
}
