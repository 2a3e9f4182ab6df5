/*
 * A playing card with suit, rank and value plus a score slot; copy duplicates all four fields,
 * while equalsValue compares only values.
 */
package lorvelia.domain.model.lcbj;

/**
 * A playing card as deck.json lists it; score is the hand total once this card was added.
 */
public class Card {
    private String suit;
    private String rank;
    private int value;
    private int score;

    public Card() {
    }

    public Card(String suit, String rank, int value) {
        this.suit = suit;
        this.rank = rank;
        this.value = value;
    }

    public Card copy() {
        Card card = new Card(suit, rank, value);
        // The copy keeps score too, which the three-argument constructor would leave at 0.
        card.score = score;
        return card;
    }

    public boolean equalsValue(Card card) {
        // A null card gives false; suit and rank are ignored, so any two cards of value 10 match.
        return card != null && value == card.value;
    }

    public void accumulateValue(int score) {
        // Overwrites score with the given total rather than adding to it.
        this.score = score;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getScore() {
        return score;
    }
}
