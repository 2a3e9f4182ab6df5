/*
 * Spring event carrying an AbstractLcbjGame and its code; the constructor casts the source, so
 * another source type throws ClassCastException, and the transient game field is not kept when the
 * event is serialized and comes back null.
 */
package lorvelia.domain.model.game.factory;

import org.springframework.context.ApplicationEvent;

public class LcbjGameCreationEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;
	private String gameCode;
	private transient AbstractLcbjGame game;

	public LcbjGameCreationEvent(Object source, String gameCode) {
		super(source);
		this.gameCode = gameCode;
		this.game = (AbstractLcbjGame) source;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public AbstractLcbjGame getGame() {
		return game;
	}

	public void setGame(AbstractLcbjGame game) {
		this.game = game;
	}
}
