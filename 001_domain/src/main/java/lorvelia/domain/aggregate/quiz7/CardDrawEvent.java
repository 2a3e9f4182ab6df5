/*
 * A Q7Event whose constructor fixes the event name to CARD_DRAW, so a new instance needs only its
 * card fields filled in.
 */
package lorvelia.domain.aggregate.quiz7;

/**
 * Event name is set on construction; carries the drawn card.
 */
public class CardDrawEvent extends Q7Event {

    /**
     * Both card fields stay null until their setters run.
     */
    private String cardId;
    private String cardDraw;

    public CardDrawEvent() {
        this.setEvent(Q7Event.CARD_DRAW);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardDraw() {
        return cardDraw;
    }

    public void setCardDraw(String cardDraw) {
        this.cardDraw = cardDraw;
    }

}
