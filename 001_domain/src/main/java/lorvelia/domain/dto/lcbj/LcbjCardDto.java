/*
 * Carries a card's suit, rank, value and score for output; all four are fixed in the constructor
 * and have no setters, so an instance does not change after creation.
 */
package lorvelia.domain.dto.lcbj;

public class LcbjCardDto {
    private String suit;
    private String rank;
    private int value;
    private int score;

    public LcbjCardDto(String suit, String rank, int value, int score) {
        this.suit = suit;
        this.rank = rank;
        this.value = value;
        this.score = score;
    }

    public String getSuit() {
        return suit;
    }

    public String getRank() {
        return rank;
    }

    public int getValue() {
        return value;
    }

    public int getScore() {
        return score;
    }
}
