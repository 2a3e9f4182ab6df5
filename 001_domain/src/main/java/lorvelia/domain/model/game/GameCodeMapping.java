/*
 * Translates a game id through a configured map and returns the id unchanged when it has no entry;
 * setGameCode must run first or the lookup throws NullPointerException.
 */
package lorvelia.domain.model.game;

import java.util.Map;

public class GameCodeMapping {

	private Map<String, String> gameCode;

	public String getGameCode(String gameId) {
		String result = gameCode.get(gameId);
		return result == null ? gameId : result;
	}

	public void setGameCode(Map<String, String> gameCode) {
		this.gameCode = gameCode;
	}
}
