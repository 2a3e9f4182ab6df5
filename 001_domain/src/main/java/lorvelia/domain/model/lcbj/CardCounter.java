/*
 * Totals blackjack hands with static helpers. Each helper makes one pass over the cards, summing
 * non-ace values and counting aces separately, then applies its own ace rule.
 */
package lorvelia.domain.model.lcbj;

import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *   <p>
 *     Computes the total value of the cards.
 *     Where Ace can be 1 or 11
 *   </p>
 *   <ul>
 *     <li>Determines the Hard Total</li>
 *     <li>Determines the soft hand</li>
 *   </ul>
 * </pre>
 */
public class CardCounter {

  private CardCounter() {
    // utility class
  }

  /**
   * At most one ace counts as 11. A, A, 9 gives 9 + 11 + 1 = 21, while A with non-ace values 10
   * and 5 would reach 26, so every ace drops to 1, giving 16.
   */
  public static int countCards(List<Card> cards) {
    int totalHandValue = 0;
    int aceCount = 0;
    int aceValue = 0;

    Iterator<Card> cardIterator = cards.iterator();

    while (cardIterator.hasNext()) {
      Card card = cardIterator.next();

      // Aces are recognised only by the rank string "A", and their getValue is never read.
      if (card.getRank().equals("A")) {
        aceCount++;
      } else {
        totalHandValue = totalHandValue + card.getValue();
      }
    }

    if (aceCount == 1) {
      aceValue = 11;
    } else if (aceCount > 1) {
      aceValue = 11 + ((aceCount - 1) * 1);
    }

    if ((totalHandValue + aceValue) > 21) {
      aceValue = aceCount * 1;
    }

    totalHandValue = totalHandValue + aceValue;

    return totalHandValue;
  }

  /**
   * True when the hand holds an ace and counting one ace as 11 stays strictly under 21. A, 6 gives
   * 17 and is soft; an ace with a 10-value card gives 21 and is not.
   */
  public static boolean isSoftHand(List<Card> cards) {
    int totalHandValue = 0;
    int aceCount = 0;
    int aceValue = 0;

    Iterator<Card> cardIterator = cards.iterator();

    while (cardIterator.hasNext()) {
      Card card = cardIterator.next();

      if (card.getRank().equals("A")) {
        aceCount++;
      } else {
        totalHandValue = totalHandValue + card.getValue();
      }
    }

    if (aceCount == 1) {
      aceValue = 11;
    } else if (aceCount > 1) {
      aceValue = 11 + ((aceCount - 1) * 1);
    }

    return (totalHandValue + aceValue) < 21 && aceCount != 0;
  }

  /**
   * Counts every ace as 1, so A, A, 9 gives 11; an empty list gives 0 here and in countCards, and
   * false from isSoftHand.
   */
  public static int getHardTotal(List<Card> cards) {
    int totalHandValue = 0;
    int aceCount = 0;

    Iterator<Card> cardIterator = cards.iterator();

    while (cardIterator.hasNext()) {
      Card card = cardIterator.next();

      if (card.getRank().equals("A")) {
        aceCount++;
      } else {
        totalHandValue = totalHandValue + card.getValue();
      }
    }

    int aceValue = aceCount * 1;
    totalHandValue = totalHandValue + aceValue;

    return totalHandValue;
  }

}
