/*
 * Loads LcbjGameConfig objects from classpath JSON with a snake-case Jackson mapper, caches them
 * by game code and rtp, and reads one deck file into a list of Card at construction. Unlike
 * GameConfigCreator, it returns the cached config object itself, so every caller asking for the
 * same key shares one instance and can alter it.
 */
package lorvelia.domain.model.game.factory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvelia.domain.exception.ConfigMappingException;
import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.model.lcbj.Card;

public class LcbjGameConfigCreator {

	public static final ObjectMapper MAPPER = new ObjectMapper();
	
	static {
        MAPPER.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
    }
	
	public static final Path ROOT = Paths.get("/games/standard");
	
	private Map<String, LcbjGameConfig> lcbjGameConfigMap = new HashMap<String, LcbjGameConfig>();
	
	private List<Card> deck;

	
	public LcbjGameConfigCreator() {
		loadDeckFromFile();
	}
	
	protected InputStream getConfigAsInputStream(String rtp, String config, String gameCode) {
		return getClass().getResourceAsStream(ROOT + "/" + gameCode + "/" + rtp + "/" + config);
	}
	
	public LcbjGameConfig getGameConfig(String rtp, String gameCode) {
		String key = String.format("%s/%s", gameCode, rtp);
		LcbjGameConfig lcbjGameConfig = lcbjGameConfigMap.get(key);
		if (null == lcbjGameConfig) {
			// Only a trailing ".0" is dropped from the folder name: "96.0" reads folder 96, while
			// "96.5" and "96.00" are used unchanged.
			InputStream is = getConfigAsInputStream(rtp.replaceAll("\\.0$",""), "base.json", gameCode);
			lcbjGameConfig = toGameConfig(is);
			lcbjGameConfigMap.put(key, lcbjGameConfig);
		} 
		return lcbjGameConfig;
	}
	
	protected LcbjGameConfig toGameConfig(InputStream is) {
		try {
			return MAPPER.readValue(is, LcbjGameConfig.class);
		} catch (Exception e) {
			throw new ConfigMappingException(e);
		}
	}

	
	/**
	 * Returns a new list of card.copy() results, so adding or removing entries never changes the
	 * loaded deck, unlike getDeck, which returns that list itself.
	 */
	public List<Card> getDeckConfig() {
		List<Card> cards = new ArrayList<>(deck.size());

		
		for (Card card : deck) {
			cards.add(card.copy());
		}
		return cards;
	}
	
	
	/**
	 * The path always uses LUCKY_CAT_BLACK_JACK, whatever game code is later passed to
	 * getGameConfig.
	 */
	private void loadDeckFromFile() {
		InputStream is = getClass().getResourceAsStream(
				ROOT + "/" + 
				LcbjGame.LUCKY_CAT_BLACK_JACK + 
				"/deck/deck.json");
		TypeFactory typeFactory = MAPPER.getTypeFactory();
		CollectionType collectionType = typeFactory.constructCollectionType(List.class, Card.class);
		try {
			deck = MAPPER.readValue(is, collectionType);
		} catch (Exception e) {
			throw new ConfigMappingException(e);
		}
	}

	public List<Card> getDeck() {
		return deck;
	}

}
