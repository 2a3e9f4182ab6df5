/*
 * Spring event that announces a newly initialized AbstractQ7Game under its game code; the
 * constructor casts the source, so passing any other type throws ClassCastException.
 */
package lorvelia.domain.model.game.factory;

import org.springframework.context.ApplicationEvent;

public class Q7GameCreationEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;
	private String gameCode;
	private AbstractQ7Game game;

	public Q7GameCreationEvent(Object source, String gameCode) {
		super(source);
		this.gameCode = gameCode;
		this.game = (AbstractQ7Game) source;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public AbstractQ7Game getGame() {
		return game;
	}

	public void setGame(AbstractQ7Game game) {
		this.game = game;
	}
}
