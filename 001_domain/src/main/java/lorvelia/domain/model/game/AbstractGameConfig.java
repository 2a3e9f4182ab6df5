/*
 * Holds the session fields that every game config shares: game, channel and currency codes,
 * merchant and partner identity with the partner token, the player's id and type, and a default
 * bet index. The class is abstract, so only subclasses are created; all fields start null and are
 * plain get/set pairs with no checks.
 */
package lorvelia.domain.model.game;

/**
 * The player and partner fields shared by the game configs of a session.
 */
public abstract class AbstractGameConfig {

	private String gameCode;
	private String channel;
	private String currency;
	private String merchantCode;
	private String partnerCode;
	private String partnerToken;
	private String playerId;
	private String playerType;
	/**
	 * An Integer rather than an int, so null means no default bet index was given, which is
	 * distinct from index 0.
	 */
	private Integer defaultBetIndex;

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerToken() {
		return partnerToken;
	}

	public void setPartnerToken(String partnerToken) {
		this.partnerToken = partnerToken;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerType() {
		return playerType;
	}

	public void setPlayerType(String playerType) {
		this.playerType = playerType;
	}

	public Integer getDefaultBetIndex() {
		return defaultBetIndex;
	}

	public void setDefaultBetIndex(Integer defaultBetIndex) {
		this.defaultBetIndex = defaultBetIndex;
	}
}
