/*
 * Runs the quiz7 table aggregate through whole innings, with a listener collecting every emitted
 * event in order. start finds the current table, starts an inning and saves the table. play closes
 * the inning, draws, refreshes history and resets, returning the number of the inning it finished.
 * The tests check the event sequence and contents, and that the drawn card matches the hash
 * announced at start. They also check inning numbering across restarts, which bets are refused,
 * and that pool amounts stop at BetPool.max.
 */
package lorvelia.domain.aggregate.quiz7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.hash.Hashing;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lorvelia.domain.TestContext;
import lorvelia.domain.dto.quiz7.PlaceBetsReq;
import lorvelia.domain.model.quiz7.BetPool;
import lorvelia.domain.model.quiz7.PlayerBets;
import lorvelia.domain.model.quiz7.Q7Inning;
import lorvelia.domain.model.quiz7.feature.PokerCards;
import lorvelia.domain.repo.q7.Q7InningsRepository;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class Q7TableAggregateTest {

    private final List<Q7Event> events = new ArrayList<>();

    private Q7TableAggregate start(Q7TableAggregate table) {
        // Set before startInning so that INNING_STARTED is the first event collected.
        table.setQ7TableEventListener(events::add);
        table.findCurrentTable();
        table.startInning();
        table.saveUpdateQ7Table();
        return table;
    }

    /**
     * Stakes only S and RED. The result is whether the aggregate accepted the bet.
     */
    private static boolean bet(Q7TableAggregate table, String inningId, int number, long s, long red) {
        PlayerBets bets = new PlayerBets();
        bets.setS(s);
        bets.setRed(red);
        return bet(table, inningId, number, bets);
    }

    private static boolean bet(Q7TableAggregate table, String inningId, int number, PlayerBets bets) {
        PlaceBetsReq req = new PlaceBetsReq();
        req.setInningId(inningId);
        req.setNumber(number);
        req.setPlayerBets(bets);
        return table.updateInningBetPool(req);
    }

    private static int play(Q7TableAggregate table) {
        // Read before closing, because resetQ7Inning replaces the current inning.
        int number = table.getQ7Inning().getNumber();
        table.closeInning();
        table.cardDraw();
        table.historyRefreshed();
        table.resetQ7Inning();
        return number;
    }

    @Test
    void inningRunsFromStartToDrawSendingItsEventsInOrder() {
        Q7TableAggregate table = start(TestContext.bean(Q7TableAggregate.class));
        Q7Inning inning = table.getQ7Inning();
        // The inning's second count right after start, which may be nonzero when a stored inning
        // is resumed. The remaining time asserted below is measured against it.
        int resumedSec = inning.getCurSec();
        assertTrue(bet(table, inning.getId(), inning.getNumber(), 100, 50));
        // Between the bet and play, these calls add exactly one event, BET_POOL_NOTIFICATION, to
        // the expected sequence.
        table.updateCurSec(1000);
        table.updateDBInningBetPool();
        table.getCurrentBetPool();
        play(table);

        assertEquals(Arrays.asList(Q7Event.INNING_STARTED, Q7Event.BET_POOL_NOTIFICATION, Q7Event.INNING_CLOSED,
                Q7Event.CARD_DRAW, Q7Event.HISTORY_REFRESHED),
                events.stream().map(Q7Event::getEvent).collect(Collectors.toList()));
        StartInningEvent started = (StartInningEvent) events.get(0);
        assertEquals(inning.getId(), started.getId());
        assertEquals(table.getQ7Table().getCurInningNumb(), started.getNumber());
        BetPool pool = ((BetPoolEvent) events.get(1)).getBetPool();
        // Total 150 is the 100 on S plus the 50 on RED; H was never staked and stays 0.
        assertEquals(Arrays.asList(150L, 100L, 50L, 0L), Arrays.asList(pool.getTotal(), pool.getS(), pool.getRed(), pool.getH()));
        assertEquals(31000 - resumedSec, ((BetPoolEvent) events.get(1)).getTimeRemaining());
        assertEquals(inning.getId(), ((CloseInningEvent) events.get(2)).getId());
        CardDrawEvent draw = (CardDrawEvent) events.get(3);
        assertEquals(inning.getCardDraw(), draw.getCardDraw());
        // The start event's hash is the SHA-1 hex of the card ID revealed at draw, so the card was
        // fixed before any bet.
        assertEquals(started.getHashId(), Hashing.sha1().hashString(draw.getCardId(), StandardCharsets.UTF_8).toString());
        // The part of the card ID before the first dash is a decimal integer. Taken modulo 54, it
        // gives the PokerCards index of the drawn card.
        BigInteger dividend = new BigInteger(draw.getCardId().split("-")[0]);
        assertEquals(PokerCards.getCardByIndex(dividend.mod(BigInteger.valueOf(54)).intValue()), draw.getCardDraw());
        List<String> history = ((HistoryRefreshedEvent) events.get(4)).getCardList();
        // The new card is appended last to the history.
        assertEquals(draw.getCardDraw(), history.get(history.size() - 1));
        Q7Inning stored = TestContext.bean(Q7InningsRepository.class).findOne(inning.getId());
        assertTrue(stored.isComplete());
        assertEquals(draw.getCardDraw(), stored.getCardDraw());
    }

    @Test
    void nextInningOfTheDayGetsTheNextNumberAndANewAggregateResumesTheTable() {
        Q7TableAggregate table = TestContext.bean(Q7TableAggregate.class);
        // Two innings played back to back get consecutive numbers.
        int first = play(start(table));
        assertEquals(first + 1, play(start(table)));

        // A fresh context resumes the same table from storage. Its current inning is the one reset
        // after the second play, numbered first + 1, and starting it gives first + 2.
        try (AnnotationConfigApplicationContext restarted = TestContext.open()) {
            Q7TableAggregate resumed = restarted.getBean(Q7TableAggregate.class);
            resumed.findCurrentTable();
            assertEquals(table.getQ7Table().getId(), resumed.getQ7Table().getId());
            assertEquals(first + 1, resumed.getQ7Inning().getNumber());
            assertEquals(first + 2, start(resumed).getQ7Inning().getNumber());
            // A table whose current inning cannot be found starts the next one from a blank inning.
            resumed.getQ7Table().setCurrentInningId("lost");
            // Saved so that findCurrentTable, called in start, reads the lost ID back.
            resumed.saveUpdate(resumed.getQ7Table());
            assertEquals(first + 3, start(resumed).getQ7Inning().getNumber());
        }
    }

    @Test
    void betsForAnotherInningOrNumberOrAfterTheDrawAreRefused() {
        Q7TableAggregate table = start(TestContext.bean(Q7TableAggregate.class));
        Q7Inning inning = table.getQ7Inning();
        // A wrong inning ID and a wrong number are each refused.
        assertFalse(bet(table, "another", inning.getNumber(), 10, 10));
        assertFalse(bet(table, inning.getId(), inning.getNumber() + 1, 10, 10));
        assertTrue(bet(table, inning.getId(), inning.getNumber(), 10, 10));
        table.cardDraw();
        // After cardDraw the same bet is refused. The total stays at 20 from the one accepted bet:
        // 10 on S plus 10 on RED.
        assertFalse(bet(table, inning.getId(), inning.getNumber(), 10, 10));
        assertEquals(20, inning.getBetBySymbol(BetPool.SYMBOL_TOTAL));
        // Ends with a reset, as play does, so the table is not left on a drawn inning.
        table.resetQ7Inning();
    }

    @Test
    void poolCapsEachSymbol() {
        Q7TableAggregate table = start(TestContext.bean(Q7TableAggregate.class));
        Q7Inning inning = table.getQ7Inning();
        // Each symbol gets max - 1 and then 2, one over the cap; both calls are still accepted.
        for (long amount : new long[] { BetPool.max - 1, 2 }) {
            PlayerBets bets = new PlayerBets();
            bets.setS(amount);
            bets.setH(amount);
            bets.setC(amount);
            bets.setD(amount);
            bets.setX(amount);
            bets.setRed(amount);
            bets.setBlack(amount);
            assertTrue(bet(table, inning.getId(), inning.getNumber(), bets));
        }
        for (String symbol : Arrays.asList("S", "H", "C", "D", "X", "RED", "BLACK")) {
            assertEquals(BetPool.max, inning.getBetBySymbol(symbol), symbol);
        }
        // The total also stops at BetPool.max, not at seven times it.
        assertEquals(BetPool.max, inning.getBetBySymbol(BetPool.SYMBOL_TOTAL));
        table.resetQ7Inning();
    }
}
