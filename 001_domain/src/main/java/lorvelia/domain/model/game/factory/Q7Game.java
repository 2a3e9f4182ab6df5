/*
 * Concrete game bound to the QUIZ7 code; it reads its config through a Q7GameConfigCreator that it
 * creates itself and announces itself with a Q7GameCreationEvent once injection is done.
 */
package lorvelia.domain.model.game.factory;

import lorvelia.domain.model.game.Q7GameConfig;

public class Q7Game extends AbstractQ7Game {

	private Q7GameConfigCreator q7GameConfigCreator;
	public static final String QUIZ7 = "NG-0099";
	private String gameId;

	public Q7Game() {
		this.q7GameConfigCreator = new Q7GameConfigCreator();
		setGameId(QUIZ7);
	}

	/**
	 * The id comes from the constructor, but a later setGameId changes which cache key and config
	 * folder are used, while publishCreation still sends QUIZ7.
	 */
	@Override
	public Q7GameConfig getGameConfig(String rtp) {
		return q7GameConfigCreator.getGameConfig(rtp, getGameId());
	}

	@Override
	public void publishCreation() {
		Q7GameCreationEvent event = new Q7GameCreationEvent(this, QUIZ7);
		applicationEventPublisher.publishEvent(event);

	}

	public Q7GameConfigCreator getQ7GameConfigCreator() {
		return q7GameConfigCreator;
	}

	public void setQ7GameConfigCreator(Q7GameConfigCreator q7GameConfigCreator) {
		this.q7GameConfigCreator = q7GameConfigCreator;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
}
