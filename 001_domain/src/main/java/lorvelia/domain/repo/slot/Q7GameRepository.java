/*
 * Registry of Q7 games filled from Q7GameCreationEvent notifications and keyed by game code; a
 * code with no event gives null.
 */
package lorvelia.domain.repo.slot;

import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.model.game.factory.AbstractQ7Game;
import lorvelia.domain.model.game.factory.Q7GameCreationEvent;

import org.springframework.context.ApplicationListener;

public class Q7GameRepository implements ApplicationListener<Q7GameCreationEvent> {

    Map<String, AbstractQ7Game> gameMap = new HashMap<>();

    public AbstractQ7Game getGame(String gameCode) {
        return gameMap.get(gameCode);
    }

    @Override
    public void onApplicationEvent(Q7GameCreationEvent event) {
        // An event reusing a code replaces the stored game.
        gameMap.put(event.getGameCode(), event.getGame());
    }
}
