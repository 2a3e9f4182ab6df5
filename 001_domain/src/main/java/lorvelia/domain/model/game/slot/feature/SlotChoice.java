package lorvelia.domain.model.game.slot.feature;

import java.io.Serializable;

/**
 * Base of the options a feature chooses from, each named by its choice id.
 */
public class SlotChoice implements Serializable {
    /**
     * The base is Serializable, so choiceId is written with every subclass instance.
     */
    private static final long serialVersionUID = 1L;

    private String choiceId;

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }
}
