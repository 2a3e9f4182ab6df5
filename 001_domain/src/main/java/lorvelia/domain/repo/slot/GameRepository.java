/*
 * Looks games up by code and, as a Spring application listener, receives each GameCreationEvent.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.GameCreationEvent;

import org.springframework.context.ApplicationListener;

public interface GameRepository extends ApplicationListener<GameCreationEvent> {
    Game getGame(String gameCode);
}
