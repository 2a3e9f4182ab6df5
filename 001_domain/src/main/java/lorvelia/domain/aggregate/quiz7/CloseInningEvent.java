/*
 * Carries an inning id and is tagged INNING_CLOSED on creation; the timestamp stays 0 unless set.
 */
package lorvelia.domain.aggregate.quiz7;

public class CloseInningEvent extends Q7Event {

    private String id;

    public CloseInningEvent() {
        this.setEvent(Q7Event.INNING_CLOSED);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
