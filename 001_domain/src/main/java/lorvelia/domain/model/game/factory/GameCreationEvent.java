/*
 * Spring event that announces a newly initialized AbstractGame under its game code; the
 * constructor casts the source, so any other source type throws ClassCastException.
 */
package lorvelia.domain.model.game.factory;

import org.springframework.context.ApplicationEvent;

public class GameCreationEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;
	private String gameCode;
	private AbstractGame game;

	public GameCreationEvent(Object source, String gameCode) {
		super(source);
		this.gameCode = gameCode;
		this.game = (AbstractGame) source;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public AbstractGame getGame() {
		return game;
	}

	public void setGame(AbstractGame game) {
		this.game = game;
	}
}
