/*
 * Checked exception whose message names the game code that has no factory.
 */
package lorvelia.domain.exception;

public class GameplayFactoryNotFoundException extends Exception {
	
	public GameplayFactoryNotFoundException(String gameCode) {
		super("GameplayFactoryVerticle not found for game " + gameCode);
	}

}
