/*
 * Holds the settings of a bubble-shooter game: inherited player and channel fields, a list of
 * paytables, the upper bound for draws and the bet denominations. Instances come only from the
 * nested Builder. The Builder either copies request fields from JSON or starts empty, then takes
 * fluent overrides before build returns the object.
 */
package lorvelia.domain.model.game;

import io.vertx.core.json.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import lorvelia.domain.model.bubbleshooter.paytable.Paytable;

public class BubbleShooterConfig extends AbstractGameConfig{
	
	private List<Paytable> paytables;
	/**
	 * Defaults to 100000, the bound at which every band of the Bronze, Silver and Gold tables
	 * ends.
	 */
	private long maxRandom = 100000l;
	private List<Long> betDenoms;
	
	private BubbleShooterConfig() {
		// Every instance starts with this game code, which the builder's gameCode method can
		// replace.
		setGameCode("NG-1002");
	}
	
	public static Builder builder(JsonObject config) {
		return new Builder(config);
	}
	
	public static Builder builder() {
		return builder(null);
	}

	public List<Paytable> getPaytables() {
		return paytables;
	}

	public long getMaxRandom() {
		return maxRandom;
	}

	public List<Long> getBetDenoms() {
		return betDenoms;
	}

	public static class Builder {

		private BubbleShooterConfig config = new BubbleShooterConfig();

		private Builder(JsonObject config) {

			// With a null JSON, betDenoms stays null until betDenoms is called; paytables is null
			// in either case until paytables is called.
			if (config != null) {
				this.config.setChannel(config.getString("device"));
				this.config.setCurrency(config.getString("currency"));
				this.config.setMerchantCode(config.getString("affiliate"));
				this.config.setPartnerCode(config.getString("partner_code"));
				this.config.setPartnerToken(config.getString("partner_token"));
				this.config.setPlayerId(config.getString("player_id"));
				this.config.setPlayerType(config.getString("player_type"));
				// The JSON must contain bet_denoms, because getJsonArray returns null for a
				// missing key and the stream call then fails; each entry is parsed from its text
				// form.
				this.config.betDenoms = config.getJsonArray("bet_denoms").stream()
						.map(d -> Long.valueOf(d.toString())).collect(Collectors.toList());
			}
			
		}
		
		public Builder paytables(List<Paytable> paytables) {
			config.paytables = paytables;
			return this;
		}

		public Builder maxRandom(long maxRandom) {
			config.maxRandom = maxRandom;
			return this;
		}
		
		public Builder channel(String channel) {
			config.setChannel(channel);
			return this;
		}
		
		public Builder currency(String currency) {
			config.setCurrency(currency);
			return this;
		}
		
		public Builder merchantCode(String merchantCode) {
			config.setMerchantCode(merchantCode);
			return this;
		}
		
		public Builder partnerCode(String partnerCode) {
			config.setPartnerCode(partnerCode);
			return this;
		}
		
		public Builder partnerToken(String partnerToken) {
			config.setPartnerToken(partnerToken);
			return this;
		}
		
		public Builder playerId(String playerId) {
			config.setPlayerId(playerId);
			return this;
		}
		
		public Builder gameCode(String gameCode) {
			config.setGameCode(gameCode);
			return this;
		}
		
		public Builder playerType(String playerType) {
			config.setPlayerType(playerType);
			return this;
		}
		public Builder betDenoms(List<Long> betDenoms) {
			config.betDenoms = betDenoms;
			return this;
		}
		
		/**
		 * Returns the single instance this builder wraps, so builder calls made after build still
		 * change a config that was already returned.
		 */
		public BubbleShooterConfig build() {
			return config;
		}
	}
	
}
