/*
 * Output form of one payline: its definition string, line number and direction, all set in the
 * constructor with no setters.
 */
package lorvelia.domain.dto.slot;

import lorvelia.domain.model.game.GameConfig;

public class SlotPaylineDto {
    private String definition;
    private int lineNumber;
    /**
     * Uses the LineDirection enum nested in GameConfig.
     */
    private GameConfig.LineDirection direction;

    public SlotPaylineDto(String definition, int lineNumber, GameConfig.LineDirection direction) {
        this.definition = definition;
        this.lineNumber = lineNumber;
        this.direction = direction;
    }

    public String getDefinition() {
        return definition;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public GameConfig.LineDirection getDirection() {
        return direction;
    }
}
