/*
 * Builds a general game configuration from a JSON request, filling inherited fields by key and
 * adding a session id and a bet denomination list.
 */
package lorvelia.domain.model.game;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lorvelia.domain.constant.Key;

public class BasicGameConfig extends AbstractGameConfig {

	private String sessionId;
	/**
	 * Starts as an empty list, which the no-argument constructor keeps.
	 */
	private List<Long> betDenoms = new ArrayList<>();


	public BasicGameConfig() {

	}
	/**
	 * An absent key makes getString hand null to the matching setter; the game code comes from the
	 * argument, not from the JSON.
	 */
	public BasicGameConfig(JsonObject jsonConfig, String gameCode) {
		setChannel(jsonConfig.getString(Key.DEVICE.value()));
		setCurrency(jsonConfig.getString(Key.CURRENCY.value()));
		setMerchantCode(jsonConfig.getString(Key.AFFILIATE.value()));
		setPartnerCode(jsonConfig.getString(Key.PARTNER_CODE.value()));
		setPartnerToken(jsonConfig.getString(Key.PARTNER_TOKEN.value()));
		setPlayerId(jsonConfig.getString(Key.PLAYER_ID.value()));
		setPlayerType(jsonConfig.getString(Key.PLAYER_TYPE.value()));
		setDefaultBetIndex(jsonConfig.getInteger((Key.DEFAULT_BET_INCREMENT.value())));

		sessionId = jsonConfig.getString(Key.SESSION_ID.value());

		JsonArray array = jsonConfig.getJsonArray(Key.BET_DENOMS.value());
		// Each item is parsed from its text form, so 100 and "100" both give 100L, while 1.5
		// throws NumberFormatException; a missing array leaves the list empty.
		Optional.ofNullable(array).ifPresent(jsonArr -> {
			for(Object item : jsonArr.getList()) {
				betDenoms.add((Long.valueOf(item.toString())));
			}
		});

		setGameCode(gameCode);


	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public List<Long> getBetDenoms() {
		return betDenoms;
	}

	public void setBetDenoms(List<Long> betDenoms) {
		this.betDenoms = betDenoms;
	}
}
