/*
 * Tracks one player's hand in a blackjack variant, from the deal through settlement. Each card is
 * stamped with the hand's running score when addCard adds it, so every total is read back from the
 * stamped cards. The deal, hit, split, doubleBet, insure and stand methods add cards or stakes and
 * update the status. assessResult must run after the player and the dealer have finished, because
 * it picks a HandResult from both hands. It then calls handlePayout, which sets winAmount and
 * payout and lets insurance settle last. When a finished hand meets a dealer total of 22, four
 * dice rolls decide the outcome and the paw odds.
 */
package lorvelia.domain.model.lcbj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import lorvelia.domain.datatype.lcbj.HandResult;
import lorvelia.domain.datatype.lcbj.HandStatus;
import lorvelia.domain.exception.UnexpectedGameException;
import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

public class LcbjPlayerHand {

    /**
     * Each card holds the score of the hand up to and including itself, so removing a card, as
     * split does, leaves the other cards' stamps as they were.
     */
    private List<Card> cards;
    /**
     * Holds the sum of the base bet, the double-down stake and the insurance stake; a split hand
     * starts with a copy of this value.
     */
    private long totalBet;
    private long baseBetAmount;
    private HandResult result;
    private HandStatus status = HandStatus.PENDING;
    private long winAmount;
    private boolean split;
    private boolean resplitAce;
    private boolean luckyCat;
    /**
     * Holds one entry per die from rollingDices, true when that die showed a paw.
     */
    private List<Boolean> dices;
    private int pawNumb;
    private long doubleDown = 0;
    private long insurance = 0;
    /**
     * While this is true, assessHandValue will not turn a total of 21 into BLACKJACK or COMPLETED.
     */
    private boolean pendingInsurance;
    private long payout;
    /**
     * Holds the face-down card of a split hand until flipSplitCard adds it.
     */
    private Card splitCard;

    public LcbjPlayerHand() {
        this.cards = new ArrayList<>();
        this.dices = new ArrayList<>();
    }

    public List<Card> getCards() {
        return Collections.unmodifiableList(cards);
    }

    public void setPendingInsurance(boolean pendingInsurance) {
        this.pendingInsurance = pendingInsurance;
    }

    /**
     * Returns the score stamped on the last card, which is the running total of the whole hand, or
     * 0 when the hand is empty.
     */
    public int getTotal() {
        if (!this.cards.isEmpty()) {
            int lastIndex = this.cards.size() - 1;
            return this.cards.get(lastIndex).getScore();
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for a hard hand rather than its total.
     */
    public int getHardTotal() {
        return isSoftHand() ? CardCounter.getHardTotal(this.cards) : 0;
    }

    private boolean isSoftHand() {
        return CardCounter.isSoftHand(this.cards);
    }

    /**
     * The second card is stamped against the first, so its score covers both cards.
     */
    public void deal(Card playerCard1, Card playerCard2, long betAmount) {
        this.baseBetAmount = betAmount;
        this.totalBet += betAmount;
        addCard(playerCard1);
        addCard(playerCard2);
        assessHandValue();
    }

    public long getWinAmount() {
        return winAmount;
    }

    public HandStatus getHandStatus() {
        return status;
    }

    public void hit(Card card) {
        addCard(card);
        assessHandValue();
    }

    // When player hand is completed for whatever reason, status is changed to completed.
    public void stand() {
        this.status = HandStatus.COMPLETED;
        assessHandValue();
    }

    // Splits a pair into two hands
    public LcbjPlayerHand split(Card cardFirst, Card cardSecond) {
        // Cards are compared by value, and resplitAce holds only when both ranks are "A"; unequal
        // cards throw before any state changes.
        boolean isCardEquals = this.cards.get(0).equalsValue(this.cards.get(1));
        boolean isResplitAce = this.cards.get(0).getRank().equals("A") && this.cards.get(1).getRank().equals("A");
        if (isCardEquals) {
            LcbjPlayerHand splitHand = new LcbjPlayerHand();
            // The moved card is stamped again as a single card, and its replacement waits in
            // splitCard, so the new hand has one card until flipSplitCard runs.
            splitHand.addCard(this.cards.get(1));
            splitHand.splitCard = cardSecond;
            splitHand.baseBetAmount = baseBetAmount;
            splitHand.split = true;
            splitHand.resplitAce = isResplitAce;
            // The whole totalBet is copied, so any stake added before the split is carried over as
            // well.
            splitHand.totalBet = this.totalBet;
            splitHand.assessHandValue();
            // The first card's stamp was taken when it was alone, so it stays valid once the
            // second card is removed and cardFirst is stamped against it.
            this.cards.remove(1);
            this.addCard(cardFirst);
            this.split = true;
            this.resplitAce = isResplitAce;
            // Because split is set, a two-card 21 now becomes COMPLETED instead of BLACKJACK.
            assessHandValue();
            return splitHand;
        } else {
            throw new UnexpectedGameException("Cards value not equal");
        }
    }

    /**
     * Sets the status directly rather than through assessHandValue, so pendingInsurance and the
     * blackjack check are not applied.
     */
    public void doubleBet(Card card, LcbjDealerHand dealerHand) {
        addCard(card);

        if (this.getTotal() > 21) {
            this.status = HandStatus.BUSTED;
        } else {
            this.status = HandStatus.COMPLETED;
        }
        // For example, a base bet of 10 gives a doubleDown of 10 and a totalBet of 20.
        doubleDown = baseBetAmount;
        this.totalBet += doubleDown;
    }

    public void insure() {
        // Integer division rounds down, so a base bet of 25 gives an insurance stake of 12.
        insurance = getBaseBetAmount() / 2;
        this.totalBet += insurance;
        assessHandValue();
    }

    /**
     * Runs assessHandValue again so that a 21 held back while pendingInsurance was true can be
     * resolved once the flag is cleared.
     */
    public void rejectInsurance() {
        assessHandValue();
    }

    public void surrender() {
        this.status = HandStatus.SURRENDER;
    }

    /**
     * A two-card 21 on an unsplit hand with no pending insurance becomes BLACKJACK, and any other
     * 21 without pending insurance becomes COMPLETED. A total over 21 becomes BUSTED in every
     * case, and any other total leaves the status unchanged.
     */
    private void assessHandValue() {
        int handValue = this.getTotal();
        int totalCards = this.cards.size();
        if (handValue == 21 && totalCards == 2 && !split && !isPendingInsurance()) {
            this.status = HandStatus.BLACKJACK;
        } else if (handValue == 21 && !isPendingInsurance()) {
            this.status = HandStatus.COMPLETED;
        } else if (handValue > 21) {
            this.status = HandStatus.BUSTED;
        }
    }

    public void lucky() {
        this.luckyCat = true;
    }

    /**
     * The player's own status is checked first, so the dealer-blackjack branch is reached only
     * when the hand is not BUSTED, COMPLETED or BLACKJACK, for example SURRENDER.
     */
    public void assessResult(LcbjDealerHand dealerHand, LcbjGameConfig gameConfig,
            RandomNumberGenerator randomNumberGenerator) {
        if (this.getHandStatus() == HandStatus.BUSTED) {
            this.result = HandResult.DEALER;
        } else if (this.getHandStatus() == HandStatus.COMPLETED) {
            // Handle player complete result
            handleComplete(dealerHand, randomNumberGenerator);
        } else if (this.getHandStatus() == HandStatus.BLACKJACK) {
            // Handle player blackjack result
            handlePlayerBJ(dealerHand);
        } else if (dealerHand.getStatus() == HandStatus.BLACKJACK) {
            // Handle dealer blackjack result
            handleDealerBJ();
        } else if (this.getHandStatus() == HandStatus.SURRENDER) {
            this.result = HandResult.DEALER;
        }
        // The payout is always computed, even when no branch above set a result.
        handlePayout(dealerHand, gameConfig);
    }

    /**
     * A dealer total of 22 is handled apart from other busts: a roll with no paws gives a PUSH,
     * and one or more paws gives PLAYER. rollingDices also sets luckyCat, so the paw odds decide
     * the payout.
     */
    public void handleComplete(LcbjDealerHand dealerHand, RandomNumberGenerator randomNumberGenerator) {
        if (dealerHand.getStatus() == HandStatus.BLACKJACK) {
            this.result = HandResult.DEALER;
        } else if (dealerHand.getStatus() == HandStatus.BUSTED && dealerHand.getTotal() != 22) {
            this.result = HandResult.PLAYER;
        } else if (dealerHand.getTotal() == 22) {
            rollingDices(randomNumberGenerator);
            if (this.pawNumb == 0) {
                this.result = HandResult.PUSH;
            } else {
                this.result = HandResult.PLAYER;
            }
        } else if (dealerHand.getTotal() < this.getTotal()) {
            this.result = HandResult.PLAYER;
        } else if (dealerHand.getTotal() > this.getTotal()) {
            this.result = HandResult.DEALER;
        } else if (dealerHand.getTotal() == this.getTotal()) {
            this.result = HandResult.PUSH;
        }
    }

    public void handlePlayerBJ(LcbjDealerHand dealerHand) {
        if (dealerHand.getStatus() == HandStatus.BLACKJACK) {
            this.result = HandResult.PUSH;
        } else {
            this.result = HandResult.PLAYER;
        }

    }

    public void handleDealerBJ() {
        if (this.getHandStatus() == HandStatus.BLACKJACK) {
            this.result = HandResult.PUSH;
        } else {
            this.status = HandStatus.COMPLETED;
            this.result = HandResult.DEALER;
        }
    }

    /**
     * payout is the amount returned, stake included, and winAmount is the profit. A blackjack with
     * a base of 10 and a multiplier of 1.5 wins 15 and pays 25, since longValue drops any
     * fraction. A plain win with base 10 and double 10 wins 20 and pays 40. A surrender returns
     * half the base, so 15 gives 7.
     */
    public void handlePayout(LcbjDealerHand dealerHand, LcbjGameConfig gameConfig) {
        if (this.result == HandResult.PLAYER) {
            if (this.getHandStatus().equals(HandStatus.BLACKJACK)) {
                winAmount = BigDecimal
                        .valueOf(baseBetAmount)
                        .multiply(BigDecimal.valueOf(gameConfig.getBlackjackMultiplier()))
                        .longValue();
                this.payout = winAmount + baseBetAmount;
            } else if (luckyCat) {
                switch (this.pawNumb) {
                    case 1:
                        winAmount = calculateWinAmount(gameConfig.getOnePawOdds());
                        calculatePayout();
                        break;
                    case 2:
                        winAmount = calculateWinAmount(gameConfig.getTwoPawsOdds());
                        calculatePayout();
                        break;
                    case 3:
                        winAmount = calculateWinAmount(gameConfig.getThreePawsOdds());
                        calculatePayout();
                        break;
                    case 4:
                        winAmount = calculateWinAmount(gameConfig.getFourPawsOdds());
                        calculatePayout();
                        break;
                    // A paw count outside 1 to 4 pays nothing.
                    default:
                        winAmount = 0;
                        this.payout = 0;
                }
            } else {
                this.payout = (this.baseBetAmount + this.doubleDown) * 2;
                this.winAmount = this.baseBetAmount + this.doubleDown;
            }
        } else if (this.result == HandResult.DEALER && this.status == HandStatus.SURRENDER) {
            this.payout = this.baseBetAmount / 2;
        } else if (this.result == HandResult.PUSH) {
            // A push returns the base bet and any double-down stake, but not the insurance stake.
            this.payout = baseBetAmount + doubleDown;
        } else {
            this.payout = 0;
        }
        handleInsurance(dealerHand);
    }

    /**
     * The odds apply to base plus double, so a stake of 20 at 2.0 wins 40, with any fraction
     * dropped.
     */
    private long calculateWinAmount(Double odds) {
        return BigDecimal
                .valueOf(baseBetAmount + doubleDown)
                .multiply(BigDecimal.valueOf(odds))
                .longValue();
    }

    private void calculatePayout() {
        this.payout = winAmount + (baseBetAmount + doubleDown);
    }

    /**
     * Runs only when the hand is insured and the dealer has blackjack, and it replaces the payout
     * and winAmount set earlier. Insurance pays two to one: a stake of 5 wins 10 and pays 15. With
     * a player blackjack the base bet is added too, so a base of 10 pays 25.
     */
    private void handleInsurance(LcbjDealerHand dealerHand) {
        if (insurance != 0 && dealerHand.getStatus().equals(HandStatus.BLACKJACK)) {
            long insuranceWin = insurance * 2;
            if (this.status.equals(HandStatus.BLACKJACK)) {
                this.payout = baseBetAmount + insurance + insuranceWin;
            } else {
                this.payout = insurance + insuranceWin;
            }
            this.winAmount = insuranceWin;
        }
    }

    /**
     * addCard needs a card here, so this should run once per split hand, while splitCard is still
     * set.
     */
    public void flipSplitCard() {
        this.addCard(this.splitCard);

        this.splitCard = null;
        this.assessHandValue();
    }

    /**
     * Earlier dice are cleared first, and each of the four dice counts as a paw when nextInt(6)
     * returns 0.
     */
    private void rollingDices(RandomNumberGenerator randomNumberGenerator) {
        this.dices.clear();
        IntStream.range(0, 4).forEach(i -> {
            boolean isPaw = 0 == randomNumberGenerator.nextInt(6);
            this.dices.add(isPaw);
        });
        this.pawNumb = (int) this.dices.stream().filter(i -> i).count();
        this.lucky();
    }

    public long getBaseBetAmount() {
        return this.baseBetAmount;
    }

    /**
     * The score is counted on a copy with the new card appended, so cards stays unchanged until
     * addCard adds it.
     */
    private int accumulateCardValue(Card card) {
        List<Card> playerTempList = new ArrayList<>();
        playerTempList.addAll(this.cards);
        playerTempList.add(card);
        return CardCounter.countCards(playerTempList);
    }

    /**
     * The stamp must be set before the card is added, because getTotal reads the last card's
     * stamp.
     */
    private void addCard(Card card) {
        card.accumulateValue(accumulateCardValue(card));
        this.cards.add(card);
    }

    /**
     * Unlike stand, this sets COMPLETED without evaluating the hand again.
     */
    public void completeHand() {
        this.status = HandStatus.COMPLETED;
    }

    public boolean isLuckyCat() {
        return luckyCat;
    }

    public List<Boolean> getDices() {
        // Returns the live list, so changes made by a caller show up in this hand.
        return dices;
    }

    public void setDices(List<Boolean> dices) {
        this.dices = dices;
    }

    public int getPawNumb() {
        return pawNumb;
    }

    public void setPawNumb(int pawNumb) {
        this.pawNumb = pawNumb;
    }

    public boolean isPendingInsurance() {
        return pendingInsurance;
    }

    public long getTotalBet() {
        return totalBet;
    }

    public HandResult getResult() {
        return result;
    }

    public void setResult(HandResult result) {
        this.result = result;
    }

    public HandStatus getStatus() {
        return status;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isResplitAce() {
        return resplitAce;
    }

    public long getDoubleDown() {
        return doubleDown;
    }

    public long getInsurance() {
        return insurance;
    }

    public long getPayout() {
        return payout;
    }

    public Card getSplitCard() {
        return splitCard;
    }

}
