/*
 * Returns one preset game for every code; it is null until setGame is called, and creation events
 * are ignored.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.GameCreationEvent;

public class GameRepositoryDummyImpl implements GameRepository {

    Game game;

    @Override
    public Game getGame(String gameCode) {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public void onApplicationEvent(GameCreationEvent event) {

    }
}
