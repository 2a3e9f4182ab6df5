/*
 * Registry of Lcbj games built from LcbjGameCreationEvent notifications, keyed by game code;
 * getGame returns null for a code no event has announced.
 */
package lorvelia.domain.repo.slot;

import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.model.game.factory.AbstractLcbjGame;
import lorvelia.domain.model.game.factory.LcbjGameCreationEvent;

import org.springframework.context.ApplicationListener;

public class LcbjGameRepository implements ApplicationListener<LcbjGameCreationEvent> {

    Map<String, AbstractLcbjGame> gameMap = new HashMap<>();

    public AbstractLcbjGame getGame(String gameCode) {
        return gameMap.get(gameCode);
    }

    @Override
    public void onApplicationEvent(LcbjGameCreationEvent event) {
        // Duplicate codes overwrite: the last event published wins.
        gameMap.put(event.getGameCode(), event.getGame());
    }
}
