/*
 * A Q7Event whose constructor fixes the name to HISTORY_REFRESHED and which carries symbol
 * frequencies and a card list.
 */
package lorvelia.domain.aggregate.quiz7;

import java.util.List;

import lorvelia.domain.model.quiz7.SymbolFrequencies;

/**
 * Event name is set on construction; carries the table's refreshed history.
 */
public class HistoryRefreshedEvent extends Q7Event {

    private SymbolFrequencies symbolFrequencies;
    private List<String> cardList;

    public HistoryRefreshedEvent() {
        this.setEvent(Q7Event.HISTORY_REFRESHED);
    }

    public SymbolFrequencies getSymbolFrequencies() {
        return symbolFrequencies;
    }

    public void setSymbolFrequencies(SymbolFrequencies symbolFrequencies) {
        this.symbolFrequencies = symbolFrequencies;
    }

    public List<String> getCardList() {
        return cardList;
    }

    /**
     * The list is kept by reference and not copied, so later changes to the caller's list show
     * through getCardList.
     */
    public void setCardList(List<String> cardList) {
        this.cardList = cardList;
    }

}
