/*
 * Loads GameConfig and SlotFeature objects from JSON on the classpath, caches each parsed object
 * under a string key, and hands every caller a deep copy. Configs come from a per-rtp folder, and
 * features come from a features folder or, under an active demo profile, a demo folder. Parsing
 * uses one shared snake-case Jackson mapper, and read or parse errors are rethrown as
 * ConfigMappingException.
 */
package lorvelia.domain.model.game.factory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.exception.ConfigMappingException;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.feature.SlotFeature;

import org.apache.commons.lang3.SerializationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class GameConfigCreator {

	protected static ObjectMapper MAPPER = new ObjectMapper();
	static {
		MAPPER.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
	}

	public static final Path ROOT = Paths.get("/games/standard");

	private Map<String, GameConfig> gameConfigMap = new HashMap<String, GameConfig>();
	private Map<String, SlotFeature> slotFeatureMap = new HashMap<String, SlotFeature>();
	
	@Autowired
	private Environment environment;

	protected InputStream getConfigAsInputStream(String rtp, String config, String gameCode) {
		return getClass().getResourceAsStream(ROOT + "/" + gameCode + "/" + rtp + "/" + config);
	}

	protected InputStream getFeatureAsInputStream(String gameCode, String feature) {
		if(isDemo()) {
			return getClass().getResourceAsStream(ROOT + "/" + gameCode + "/demo/" + feature);
		}
		return getClass().getResourceAsStream(ROOT + "/" + gameCode + "/features/" + feature);
	}

	public GameConfig getGameConfig(String rtp, String gameCode) {
		// Example: gameCode g1 and rtp "96.0" give key "g1/96.0" and, once the trailing ".0" is
		// stripped, the resource /games/standard/g1/96/base.json; "96" reads the same file but has
		// its own cache entry.
		String key = String.format("%s/%s", gameCode, rtp);
		GameConfig gameConfig = gameConfigMap.get(key);
		if (null == gameConfig) {
			InputStream is = getConfigAsInputStream(rtp.replaceAll("\\.0$", ""), "base.json", gameCode);
			gameConfig = toGameConfig(is);
			gameConfigMap.put(key, gameConfig);
		} 
		// Cloning through Java serialization gives the caller a deep copy, so changes one caller
		// makes never reach the cached original or other callers.
		return SerializationUtils.clone(gameConfig);
	}

	public SlotFeature getFeature(String gameCode, SlotFeatureEnum feature) {
		String key = String.format("%s/feature/%s", gameCode, feature);
		SlotFeature slotFeature = slotFeatureMap.get(key);
		if (null == slotFeature) {
			InputStream is = getFeatureAsInputStream(gameCode, feature.getFile());
			try {
				slotFeature = MAPPER.readValue(is, SlotFeature.class);
				slotFeatureMap.put(key, slotFeature);
			} catch (IOException e) {
				throw new ConfigMappingException(e);
			}
		}
		return SerializationUtils.clone(slotFeature);
	}

	protected GameConfig toGameConfig(InputStream is) {
		try {
			return MAPPER.readValue(is, GameConfig.class);
		} catch (Exception e) {
			throw new ConfigMappingException(e);
		}
	}

	/**
	 * Returns false when no Environment was injected, for instance when this object was built with
	 * new; profile names match case-insensitively.
	 */
	private boolean isDemo() {
		boolean demo = false;
		if(environment!=null && Arrays.stream(environment.getActiveProfiles()).anyMatch(
				env -> (env.equalsIgnoreCase("demo")) )) {
			demo = true;
		}
		return demo;
	}

}
