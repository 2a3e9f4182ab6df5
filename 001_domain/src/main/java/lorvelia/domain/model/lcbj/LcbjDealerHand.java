/*
 * Tracks the dealer's blackjack hand. The up card is scored at deal, while the down card is held
 * apart until revealDownCard adds it. Each added card is stamped with the running hand total, so
 * getTotal reads the last card instead of recounting. Status moves from PENDING to BLACKJACK,
 * COMPLETED or BUSTED as cards are added.
 */
package lorvelia.domain.model.lcbj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvelia.domain.datatype.lcbj.HandStatus;

public class LcbjDealerHand {
  private List<Card> cards;
  private Card downCard;
  private HandStatus status;

  public LcbjDealerHand() {
    this.status = HandStatus.PENDING;
    cards = new ArrayList<>();
  }

  public List<Card> getCards() {
    // Callers get a read-only view, so cards can only be added through deal, revealDownCard and
    // hit.
    return Collections.unmodifiableList(cards);
  }

  /**
   * Total should be a cumulative value based on the cards dealt.
   * The last card added to the hand must have the total value
   *
   * @return the accumulated value
   */
  public int getTotal() {
    if (!cards.isEmpty()) {
      int lastIndex = cards.size() - 1;
      return cards.get(lastIndex).getScore();
    }

    return 0;
  }

  public int getHardTotal() {
    // Gives the all-aces-as-1 total only for a soft hand, and 0 otherwise.
    return isSoftHand() ? CardCounter.getHardTotal(cards) : 0;
  }

  public boolean isSoftHand() {
    return CardCounter.isSoftHand(cards);
  }

  public HandStatus getStatus() {
    return status;
  }

  public void deal(Card dealerUpCard, Card dealerDownCard) {
    this.addCard(dealerUpCard);
    this.downCard = dealerDownCard;
  }

  public void revealDownCard() {
    // Set before the card is added, so a revealed hand under 21 ends COMPLETED; assessHandValue
    // may then overwrite this with BLACKJACK or BUSTED.
    this.status = HandStatus.COMPLETED;
    this.addCard(downCard);
    assessHandValue();
  }

  public void hit(Card card) {
    this.addCard(card);
    assessHandValue();
  }

  private void assessHandValue() {
    int handValue = getTotal();
    int totalCards = cards.size();

    // blackjack
    if (handValue == 21 && totalCards == 2)
      this.status = HandStatus.BLACKJACK;
    else if (handValue == 21)
      this.status = HandStatus.COMPLETED;
    else if (handValue > 21)
      this.status = HandStatus.BUSTED;
  }

  public boolean isBlackJack() {
    ArrayList<Card> tempList = new ArrayList<>();

    tempList.addAll(cards);
    // Counts the held down card together with the dealt cards, so an up K with a down A gives 21.
    tempList.add(downCard);

    return (CardCounter.countCards(tempList) == 21);
  }

  private int accumulateCardValue(Card card) {
    ArrayList<Card> dealerTempList = new ArrayList<>();

    dealerTempList.addAll(cards);
    dealerTempList.add(card);

    return CardCounter.countCards(dealerTempList);
  }


  private void addCard(Card card) {
    // The stamped total already includes this card, so it is taken before the card is appended;
    // taking it afterwards would count the card twice.
    card.accumulateValue(accumulateCardValue(card));

    this.cards.add(card);
  }
}
