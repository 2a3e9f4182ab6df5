/*
 * Keeps games in a map filled from creation events; unknown codes give null.
 */
package lorvelia.domain.repo.slot;

import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.GameCreationEvent;

public class GameRepositoryImpl implements GameRepository {

    Map<String, Game> gameMap = new HashMap<>();

    @Override
    public Game getGame(String gameCode) {
        return gameMap.get(gameCode);
    }

    @Override
    public void onApplicationEvent(GameCreationEvent event) {
        // A later event with the same code replaces the earlier game.
        gameMap.put(event.getGameCode(), event.getGame());
    }
}
