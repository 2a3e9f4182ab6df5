/*
 * Tests the blackjack round of game NG-1009 under its 96 config: dealing, player actions, dealer
 * drawing, settlement and persistence. Each test stacks a Shoe with chosen ranks and deals a fresh
 * LcbjGameplay round at a stake of 100. It then takes player actions and calls settle, which lets
 * the dealer draw while dealerShouldHit holds before assessResults prices each hand. Payouts
 * include the returned stake, so a plain win on 100 pays 200, a push pays 100 and a loss pays 0.
 * The last test checks a freshly shuffled shoe against its deck count.
 */
package lorvelia.domain.model.lcbj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvelia.domain.TestContext;
import lorvelia.domain.datatype.lcbj.HandResult;
import lorvelia.domain.datatype.lcbj.HandStatus;
import lorvelia.domain.datatype.lcbj.PlayerAction;
import lorvelia.domain.dto.lcbj.LcbjTakeTurnDto;
import lorvelia.domain.exception.UnexpectedGameException;
import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.game.factory.LcbjGameConfigCreator;
import lorvelia.domain.repo.lcbj.LcbjGamePlayRepo;
import lorvelia.domain.repo.lcbj.LcbjRoundRepo;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;

class LcbjRoundTest {

    /**
     * Loaded once when the class initializes and shared by every test.
     */
    private static final LcbjGame GAME = (LcbjGame) TestContext.bean(LcbjGameRepository.class).getGame("NG-1009");
    private static final LcbjGameConfig CONFIG = GAME.getGameConfig("96");

    /** A shoe of the chosen ranks, dealt in order. */
    private static Shoe shoe(String... ranks) {
        List<Card> cards = new ArrayList<>();
        for (String rank : ranks) {
            // Every card is a spade. A counts 1, J, Q and K count 10, and any other rank is parsed
            // as a number, so "10" gives 10. A rank outside these throws NumberFormatException.
            cards.add(new Card("S", rank, rank.equals("A") ? 1 : "JQK".contains(rank) ? 10 : Integer.parseInt(rank)));
        }
        return new Shoe(cards);
    }

    private static LcbjGameplay gameplay(LcbjGameConfig config) {
        // Partner code "TEST" and player id "player-1" are the keys the repository lookup in the
        // first test searches by.
        LcbjGameplay gameplay = new LcbjGameplay("TEST", "token", "player-1", "USD", "M1", "REAL");
        gameplay.setGameConfig(config);
        return gameplay;
    }

    /** Deals player, dealer up, player, dealer down from the shoe. */
    private static LcbjRound deal(LcbjGameConfig config, Shoe shoe) {
        LcbjRound round = gameplay(config).newRound("session-1", "web");
        round.deal(100, shoe.next(), shoe.next(), shoe.next(), shoe.next());
        return round;
    }

    private static LcbjRound settle(LcbjRound round, Shoe shoe) {
        // The dealer keeps drawing while dealerShouldHit is true. Tests that pass an empty shoe()
        // rely on dealerShouldHit already being false for that round.
        while (round.dealerShouldHit()) {
            round.dealerHit(shoe.next());
        }
        round.assessResults(new RandomNumberGenerator());
        return round;
    }

    @Test
    void playsARoundAndKeepsItInTheRepositories() {
        // Shoes shuffled by this config hold 8 decks, which the last test depends on.
        assertEquals(8, CONFIG.getShoeDeckSize());
        LcbjGameplay gameplay = gameplay(CONFIG);
        LcbjRound round = gameplay.newRound("session-1", "web");
        // Player K and 9 make 19; dealer 10 and 6 make 16. The dealer draws the 2 to stand on 18,
        // and the player wins 200.
        Shoe shoe = shoe("K", "10", "9", "6", "2");
        round.deal(100, shoe.next(), shoe.next(), shoe.next(), shoe.next());
        round.stand();
        // Standing on the only hand ends the player's turn, so the dealer can draw next.
        assertTrue(round.isComplete());
        settle(round, shoe);
        assertEquals(18, round.getDealerTotal());
        assertEquals(HandResult.PLAYER, round.getPlayerHandResult(0));
        assertEquals(200, round.getTotalPayout());

        // The round is saved and then the gameplay. The first round's id is the gameplay id +
        // "-1", and the gameplay records it as its last round.
        TestContext.bean(LcbjRoundRepo.class).save(round);
        TestContext.bean(LcbjGamePlayRepo.class).save(gameplay);
        LcbjRound read = TestContext.bean(LcbjRoundRepo.class).findOneById(round.getId());
        assertEquals(round.getId(), gameplay.getId() + "-1");
        assertEquals(200, read.getPlayerHandPayout(0));
        // The dealer's drawn third card is kept through the save and read.
        assertEquals(3, read.getDealerCards().size());
        assertEquals(round.getId(), TestContext.bean(LcbjGamePlayRepo.class)
                .findOneByPartnerCodeAndPlayerId("TEST", "player-1").getLastRoundId());
        // The DTO is built from the read copy, so it shows what persistence kept.
        LcbjTakeTurnDto dto = LcbjTakeTurnDto.convert(read);
        assertEquals("PLAYER", dto.getPlayerHands().get(0).getResult());
        assertEquals(PlayerAction.STAND, dto.getLastAction().getAction());
    }

    @Test
    void blackjackPaysByTheMultiplier() {
        // Player A and K is a blackjack against dealer 9 and 7; the round is complete straight
        // after the deal.
        LcbjRound round = deal(CONFIG, shoe("A", "9", "K", "7"));
        assertTrue(round.isComplete());
        settle(round, shoe());
        assertEquals(HandStatus.BLACKJACK, round.getPlayerHandStatus(0));
        // The win is 100 times the multiplier, truncated to a long, and the stake is added back. A
        // multiplier of 1.5, for example, would give a win of 150 and a payout of 250.
        long win = (long) (100 * CONFIG.getBlackjackMultiplier());
        assertEquals(win, round.getTotalWin());
        assertEquals(100 + win, round.getTotalPayout());
    }

    @Test
    void settlesDealerBustPushAndDealerWin() {
        // Player 18 against dealer 10 and 6; the dealer draws 10 for 26 and busts, so the player
        // is paid 200.
        Shoe shoe = shoe("10", "10", "8", "6", "10");
        LcbjRound bust = deal(CONFIG, shoe);
        bust.stand();
        settle(bust, shoe);
        assertEquals(HandStatus.BUSTED, bust.getDealerHandStatus());
        assertEquals(200, bust.getTotalPayout());

        // 18 against 18 is a push, which returns the stake only.
        LcbjRound push = deal(CONFIG, shoe("10", "10", "8", "8"));
        push.stand();
        settle(push, shoe());
        assertEquals(HandResult.PUSH, push.getPlayerHandResult(0));
        assertEquals(100, push.getTotalPayout());

        // Player 17 against dealer 19 loses the stake.
        LcbjRound lost = deal(CONFIG, shoe("10", "10", "7", "9"));
        lost.stand();
        settle(lost, shoe());
        assertEquals(HandResult.DEALER, lost.getPlayerHandResult(0));
        assertEquals(0, lost.getTotalPayout());
    }

    @Test
    void dealerTwentyTwoRollsThePaws() {
        // Player 18; dealer 10 and 6 draw 6 for exactly 22. This counts as a bust but marks the
        // hand lucky cat, with a paw count that assessResults takes from the generator.
        Shoe shoe = shoe("10", "10", "8", "6", "6");
        LcbjRound round = deal(CONFIG, shoe);
        round.stand();
        settle(round, shoe);
        assertEquals(22, round.getDealerTotal());
        assertEquals(HandStatus.BUSTED, round.getDealerHandStatus());
        assertTrue(round.isPlayerHandLuckyCat(0));
        int paws = round.getPlayerHandPawNumb(0);
        // Index 0 is 0, so zero paws returns only the stake as a push. Otherwise the payout is 100
        // plus 100 times the odds for that paw count.
        double[] odds = {0, CONFIG.getOnePawOdds(), CONFIG.getTwoPawsOdds(), CONFIG.getThreePawsOdds(),
                CONFIG.getFourPawsOdds()};
        assertEquals(paws == 0 ? HandResult.PUSH : HandResult.PLAYER, round.getPlayerHandResult(0));
        assertEquals(100 + (long) (100 * odds[paws]), round.getTotalPayout());
    }

    @Test
    void doubleTakesOneCardForTwiceTheStake() {
        // Player 5 and 6 make 11 against dealer 10 and 7. The double draws K for 21, the stake
        // doubles to 200, and the dealer stands on 17, so the payout is 400.
        Shoe shoe = shoe("5", "10", "6", "7", "K");
        LcbjRound round = deal(CONFIG, shoe);
        assertTrue(round.getAvailableActions().contains(PlayerAction.DOUBLE));
        round.doubleBet(shoe.next());
        assertTrue(round.isComplete());
        settle(round, shoe);
        assertEquals(200, round.getTotalBet());
        assertEquals(400, round.getTotalPayout());
    }

    @Test
    void splitPlaysEachHandAndKeepsToItsRules() {
        // The player splits 8 and 8 against dealer 10 and 7. Hand 0 takes 3 and hand 1 takes 9.
        // Hitting 10 brings hand 0 to 21, which wins 200, and hand 1 pushes 17 against 17 for 100.
        Shoe shoe = shoe("8", "10", "8", "7", "3", "9", "10");
        LcbjRound round = deal(CONFIG, shoe);
        assertTrue(round.getAvailableActions().contains(PlayerAction.SPLIT));
        round.split(shoe.next(), shoe.next());
        round.hit(shoe.next());
        round.stand();
        assertTrue(round.isComplete());
        settle(round, shoe);
        assertEquals(21, round.getPlayerHandTotal(0));
        assertEquals(17, round.getPlayerHandTotal(1));
        assertEquals(200, round.getTotalBet());
        assertEquals(HandResult.PUSH, round.getPlayerHandResult(1));
        assertEquals(200 + 100, round.getTotalPayout());

        // Each split deals 8 to the first hand and 2 to the new one, so a pair of 8 stays in play.
        // Splitting repeats until the resplit limit is reached, and after that SPLIT is neither
        // offered nor accepted. Each hand adds 100 to the bet.
        Shoe pairs = shoe("8", "10", "8", "7", "8", "2", "8", "2", "8", "2", "8", "2");
        LcbjRound resplit = deal(CONFIG, pairs);
        for (int hands = 2; hands <= CONFIG.getResplitLimit(); hands++) {
            resplit.split(pairs.next(), pairs.next());
            assertEquals(hands, resplit.getPlayerHandsSize());
        }
        assertFalse(resplit.getAvailableActions().contains(PlayerAction.SPLIT));
        assertThrows(UnexpectedGameException.class, () -> resplit.split(pairs.next(), pairs.next()));
        assertEquals(100 * CONFIG.getResplitLimit(), resplit.getTotalBet());

        // 8 and 9 are unequal, so the split is refused and the bet stays at 100.
        Shoe unequalShoe = shoe("8", "10", "9", "7", "8", "2");
        LcbjRound unequal = deal(CONFIG, unequalShoe);
        assertFalse(unequal.getAvailableActions().contains(PlayerAction.SPLIT));
        assertThrows(UnexpectedGameException.class, () -> unequal.split(unequalShoe.next(), unequalShoe.next()));
        assertEquals(100, unequal.getTotalBet());
    }

    @Test
    void insuranceAgainstAnAce() {
        // The player has 19 against dealer A with K down. With the ace showing, two actions are
        // offered. Insurance adds 50 to the bet for 150 in all, and the dealer blackjack returns
        // the full 150 and ends the round.
        LcbjRound accepted = deal(CONFIG, shoe("10", "A", "9", "K"));
        assertEquals(2, accepted.getAvailableActions().size());
        accepted.insurance();
        assertTrue(accepted.isComplete());
        settle(accepted, shoe());
        assertEquals(150, accepted.getTotalBet());
        assertEquals(150, accepted.getTotalPayout());

        // With insurance refused, the dealer blackjack takes the whole stake.
        LcbjRound rejected = deal(CONFIG, shoe("10", "A", "9", "K"));
        rejected.rejectInsurance();
        settle(rejected, shoe());
        assertEquals(HandResult.DEALER, rejected.getPlayerHandResult(0));
        assertEquals(0, rejected.getTotalPayout());

        // Dealer A and 7 is no blackjack, so after the refusal the player keeps playing.
        LcbjRound noBlackjack = deal(CONFIG, shoe("10", "A", "9", "7"));
        noBlackjack.rejectInsurance();
        assertFalse(noBlackjack.isComplete());
        assertTrue(noBlackjack.getAvailableActions().contains(PlayerAction.HIT));
    }

    @Test
    void surrenderOnlyWhenTheRulesAllowIt() throws Exception {
        // The 96 config does not offer surrender. A config read from JSON that sets
        // surrender_available does offer it, and surrender returns half the stake, 50, while the
        // hand counts as a dealer win.
        assertFalse(deal(CONFIG, shoe("10", "10", "6", "9")).getAvailableActions().contains(PlayerAction.SURRENDER));
        LcbjGameConfig config = LcbjGameConfigCreator.MAPPER.readValue("{\"surrender_available\":true}",
                LcbjGameConfig.class);
        LcbjRound round = deal(config, shoe("10", "10", "6", "9"));
        assertTrue(round.getAvailableActions().contains(PlayerAction.SURRENDER));
        round.surrender();
        assertTrue(round.isComplete());
        settle(round, shoe());
        assertEquals(HandResult.DEALER, round.getPlayerHandResult(0));
        assertEquals(50, round.getTotalPayout());
    }

    @Test
    void dealerHitsSoftSeventeenAndStandsOnHard() {
        // Dealer 6 and A is a soft 17, so the dealer draws. The 10 makes 6 + 1 + 10 = 17 on three
        // cards, and the dealer stands.
        Shoe shoe = shoe("10", "6", "8", "A", "10");
        LcbjRound soft = deal(CONFIG, shoe);
        soft.stand();
        assertTrue(soft.dealerShouldHit());
        settle(soft, shoe);
        assertEquals(3, soft.getDealerCards().size());
        assertEquals(17, soft.getDealerTotal());

        // Dealer 10 and 7 is a hard 17, so the dealer does not draw.
        LcbjRound hard = deal(CONFIG, shoe("10", "10", "8", "7"));
        hard.stand();
        assertFalse(hard.dealerShouldHit());
    }

    @Test
    void shoeDealsEveryCardOfItsDecksOnce() {
        Shoe shoe = GAME.shuffleNewShoe(CONFIG.getShoeDeckSize());
        Map<String, Integer> counts = new HashMap<>();
        // Draws exactly 52 cards per deck, keyed by rank plus suit. There must be 52 distinct
        // keys, each seen once per deck, and one more draw must throw IndexOutOfBoundsException.
        for (int i = 0; i < 52 * CONFIG.getShoeDeckSize(); i++) {
            Card card = shoe.next();
            counts.merge(card.getRank() + card.getSuit(), 1, Integer::sum);
        }
        assertEquals(52, counts.size());
        assertTrue(counts.values().stream().allMatch(n -> n == CONFIG.getShoeDeckSize()));
        assertThrows(IndexOutOfBoundsException.class, shoe::next);
    }
}
