/*
 * Loads Q7GameConfig objects from classpath JSON with a shared snake-case Jackson mapper and
 * caches them per game code and rtp, returning the cached instance itself so callers for one key
 * share it.
 */
package lorvelia.domain.model.game.factory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.exception.ConfigMappingException;
import lorvelia.domain.model.game.Q7GameConfig;

public class Q7GameConfigCreator {

	protected static ObjectMapper MAPPER = new ObjectMapper();
	static {
		MAPPER.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
	}

	public static final Path ROOT = Paths.get("/games/standard");

	private Map<String, Q7GameConfig> q7GameConfigMap = new HashMap<String, Q7GameConfig>();


	protected InputStream getConfigAsInputStream(String rtp, String config, String gameCode) {
		return getClass().getResourceAsStream(ROOT + "/" + gameCode + "/" + rtp + "/" + config);
	}

	/**
	 * Example: rtp "97.0" and game code g2 make the key "g2/97.0" and read
	 * /games/standard/g2/97/base.json; the stream is opened only on a cache miss.
	 */
	public Q7GameConfig getGameConfig(String rtp, String gameCode) {
		String key = String.format("%s/%s", gameCode, rtp);
		Q7GameConfig q7GameConfig = q7GameConfigMap.get(key);
		if (null == q7GameConfig) {
			InputStream is = getConfigAsInputStream(rtp.replaceAll("\\.0$",""), "base.json", gameCode);
			q7GameConfig = toGameConfig(is);
			q7GameConfigMap.put(key, q7GameConfig);
		} 
		return q7GameConfig;
	}

	/**
	 * Any exception thrown while reading, including a null stream for a resource not found, is
	 * wrapped in ConfigMappingException.
	 */
	protected Q7GameConfig toGameConfig(InputStream is) {
		try {
			return MAPPER.readValue(is, Q7GameConfig.class);
		} catch (Exception e) {
			throw new ConfigMappingException(e);
		}
	}

}
