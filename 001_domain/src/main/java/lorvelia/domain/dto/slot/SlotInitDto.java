/*
 * Bundles a game's configuration with a player's state in one object; each part is set separately
 * and stays null until its setter runs.
 */
package lorvelia.domain.dto.slot;

public class SlotInitDto {
    private SlotGameConfigDto game;
    private SlotStateDto state;

    public SlotInitDto() {
    }

    public SlotGameConfigDto getGame() {
        return game;
    }

    public void setGame(SlotGameConfigDto game) {
        this.game = game;
    }

    public SlotStateDto getState() {
        return state;
    }

    public void setState(SlotStateDto state) {
        this.state = state;
    }
}
