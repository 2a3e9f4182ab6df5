/*
 * Gives the game a fixed id and wires its filters, with no pre-spin filters and one result filter
 * that runs the wild feature after each evaluated spin.
 */
package lorvelia.domain.model.game.slot.solfire;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class SolfireGame extends AbstractGame {

    public SolfireGame() {
        setGameId("NG-1013");
    }

    @Override
    public List<SlotFilter> getFilters() {
        // A new empty list on each call, so nothing a caller adds is kept.
        return new ArrayList<>();
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        return Arrays.asList(
            new SolfireResultFilter()
        );
    }
}
