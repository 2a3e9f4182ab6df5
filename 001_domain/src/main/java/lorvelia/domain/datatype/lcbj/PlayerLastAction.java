package lorvelia.domain.datatype.lcbj;

/**
 * The player's last action in a round and the index of the hand it was taken on.
 */
public class PlayerLastAction {
    private PlayerAction action;
    /**
     * Reads 0 when never set, and action stays null until set.
     */
    private int index;

    public PlayerAction getAction() {
        return action;
    }

    public void setAction(PlayerAction action) {
        this.action = action;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
