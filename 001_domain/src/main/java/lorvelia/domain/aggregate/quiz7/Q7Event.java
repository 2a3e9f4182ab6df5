/*
 * Abstract base for the game's events, holding an event type name and a timestamp; the string
 * constants are the type names that subclasses pass to setEvent.
 */
package lorvelia.domain.aggregate.quiz7;

public abstract class Q7Event {
    
    public static final String INNING_STARTED = "INNING_STARTED";
    public static final String INNING_CLOSED="INNING_CLOSED";
    public static final String CARD_DRAW ="CARD_DRAW";
    public static final String BET_POOL_NOTIFICATION = "BET_POOL_NOTIFICATION";
    public static final String GET_STATE = "GET_STATE";
    public static final String PLACE_BET = "PLACE_BET";
    public static final String CONFIRM_BET = "CONFIRM_BET";
    public static final String BET_RESULTED = "BET_RESULTED";
    public static final String HISTORY_REFRESHED = "HISTORY_REFRESHED";

    private String event;
    private long timestamp;

    /**
     * Leaves event null and timestamp 0; subclasses using it set the name themselves.
     */
    public Q7Event() {
    }

    /**
     * Sets only the time; the subclass must still call setEvent.
     */
    public Q7Event(long timestamp) {
        this.timestamp = timestamp;
    }

    public Q7Event(String event, long timestamp) {
        this.event = event;
        this.timestamp = timestamp;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
