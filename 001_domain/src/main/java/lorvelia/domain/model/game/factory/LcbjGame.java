/*
 * Concrete game bound to the LUCKY_CAT_BLACK_JACK code: it reads its config through its own
 * LcbjGameConfigCreator, announces itself with an LcbjGameCreationEvent, and builds shoes through
 * an injected ShoeFactory.
 */
package lorvelia.domain.model.game.factory;

import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.model.lcbj.Shoe;
import lorvelia.domain.model.lcbj.ShoeFactory;

public class LcbjGame extends AbstractLcbjGame {

	private LcbjGameConfigCreator lcbjGameConfigCreator;
	public static final String LUCKY_CAT_BLACK_JACK = "NG-1009";
	private String gameId;
	private ShoeFactory shoeFactory;

	/**
	 * Building the creator here loads the deck file at once, so constructing this game throws
	 * ConfigMappingException if that file cannot be read or parsed.
	 */
	public LcbjGame() {
		this.lcbjGameConfigCreator = new LcbjGameConfigCreator();
		setGameId(LUCKY_CAT_BLACK_JACK);
	}

	@Override
	public LcbjGameConfig getGameConfig(String rtp) {
		return lcbjGameConfigCreator.getGameConfig(rtp, getGameId());
	}

	@Override
	public void publishCreation() {
		LcbjGameCreationEvent event = new LcbjGameCreationEvent(this, LUCKY_CAT_BLACK_JACK);
		applicationEventPublisher.publishEvent(event);

	}

	public LcbjGameConfigCreator getLcbjGameConfigCreator() {
		return lcbjGameConfigCreator;
	}

	public void setLcbjGameConfigCreator(LcbjGameConfigCreator lcbjGameConfigCreator) {
		this.lcbjGameConfigCreator = lcbjGameConfigCreator;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}


	/**
	 * setShoeFactory must be called first; otherwise this throws NullPointerException.
	 */
	public Shoe shuffleNewShoe(int shoeDeckSize) {
		return shoeFactory.shoe(shoeDeckSize);
	}

	@Override
	public ShoeFactory getShoeFactory() {
		return shoeFactory;
	}

	@Override
	public void setShoeFactory(ShoeFactory shoeFactory) {
		this.shoeFactory = shoeFactory;
	}
	
}
