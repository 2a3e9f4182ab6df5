package lorvelia.domain.aggregate.quiz7;

/**
 * Sent when an inning opens; its name is set by the caller.
 */
public class StartInningEvent extends Q7Event {

    private String id;
    /**
     * Reads 0 when never set. id and hashId stay null until set.
     */
    private int number;
    private String hashId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

}
