/*
 * Defines the game with id NG-1007. It looks up its config by RTP and this id, has no feature
 * filters, has one result filter, and publishes a creation event that carries the id.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.factory.GameCreationEvent;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class FourSymbolsGame extends AbstractGame{
    /**
     * Set through setResultFilter and returned inside a one-element list by getResultFilters.
     */
    SlotFilter resultFilter;

    public FourSymbolsGame(){
        this.setGameId("NG-1007");
    }

    @Override
    public GameConfig getGameConfig(String rtp) {
        return getGameConfigCreator().getGameConfig(rtp, getGameId());
    }

    @Override
    public List<SlotFilter> getFilters() {
        // Callers must null-check this; FourSymbolsFreeSpinFeature does.
        return null;
    }

    @Override
    public List<SlotFilter> getResultFilters() {
        // A fresh list is built on each call; if the setter was never called, it holds a single
        // null entry.
        final List<SlotFilter> resultFilters = new ArrayList<>();
        resultFilters.add(this.resultFilter);

        return resultFilters;
    }

    @Override
    public void publishCreation() {
        GameCreationEvent event = new GameCreationEvent(this, this.getGameId());
        // Uses the event publisher inherited from AbstractGame.
        applicationEventPublisher.publishEvent(event);
    }

    public SlotFilter getResultFilter() {
        return resultFilter;
    }

    public void setResultFilter(SlotFilter resultFilter) {
        this.resultFilter = resultFilter;
    }
}
