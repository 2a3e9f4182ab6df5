/*
 * Deals cards by removing the one at index current; nothing here changes current, so cards leave
 * from the front.
 */
package lorvelia.domain.model.lcbj;

import java.util.List;

public class Shoe {

    private List<Card> cards;
    private int current;

    public Shoe(List<Card> cards) {
        this.cards = cards;
    }

    public Card next() {
        return cards.remove(current);
    }

	public List<Card> getCards() {
		return cards;
	}

	@Override
	public String toString() {
		return "Shoe(cards=" + this.getCards() + ", current=" + current + ")";
	}
}
