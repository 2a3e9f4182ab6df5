/*
 * Stores one player's blackjack session with a partner as a MongoDB document and hands out
 * numbered rounds. The constructor assigns a fresh ObjectId and starts the round counter at 0.
 * newRound advances the counter and builds an LcbjRound carrying this gameplay's player, partner,
 * currency and config. It also remembers the new round's id as lastRoundId.
 */
package lorvelia.domain.model.lcbj;

import lorvelia.domain.model.game.LcbjGameConfig;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "LCBJ_GAMEPLAY")
@TypeAlias("LCBJ_GAMEPLAY")
@CompoundIndexes({
    // An ascending compound index on partner code, then player id, which lookups filtering on both
    // fields can use.
    @CompoundIndex(def = "{partnerCode : 1, playerId: 1}")
})
public class LcbjGameplay {
  @Id
  private ObjectId id;
  private String partnerCode;
  private String partnerToken;
  private String playerId;
  private String currency;
  private String merchantCode;
  private String playerType;
  private LcbjGameConfig gameConfig;
  private String lastRoundId;
  private int roundCtr;
  private String gameCode;

  public LcbjGameplay(String partnerCode, String partnerToken, String playerId, String currency, String merchantCode, String playerType) {
    this.id = new ObjectId();
    this.roundCtr = 0;
    // The game code is fixed at construction and has no setter.
    this.gameCode = "NG-1009";
    this.partnerCode = partnerCode;
    this.partnerToken = partnerToken;
    this.playerId = playerId;
    this.currency = currency;
    this.merchantCode = merchantCode;
    this.playerType = playerType;
  }

  public String getId() {
    // Returns the id as its hex string rather than as the ObjectId.
    return this.id.toHexString();
  }

  public void setGameConfig(LcbjGameConfig gameConfig) {
    this.gameConfig = gameConfig;
  }

  public LcbjRound newRound(String sessionId, String channel) {
    // The pre-increment makes the first round id end in -1. The counter and lastRoundId change
    // only on this object, so it must be saved again for a later load to continue the sequence.
    String roundId = String.format("%s-%s", id, ++roundCtr);

    LcbjRound round = new LcbjRound();
    round.setId(roundId);
    round.setGameplayId(id.toHexString());
    round.setPlayerId(playerId);
    round.setPartnerCode(partnerCode);
    round.setPartnerToken(partnerToken);
    round.setCurrency(currency);
    round.setSessionId(sessionId);
    // The round gets whatever config was set by then; without a setGameConfig call it is null.
    round.setGameConfig(gameConfig);
    round.setChannel(channel);
    round.setMerchantCode(merchantCode);

    this.lastRoundId = round.getId();

    return round;
  }

  public String getPartnerCode() {
    return partnerCode;
  }

  public String getPartnerToken() {
    return partnerToken;
  }

  public String getPlayerId() {
    return playerId;
  }

  public String getCurrency() {
    return currency;
  }

  public String getMerchantCode() {
    return merchantCode;
  }

  public String getPlayerType() {
    return playerType;
  }

  public LcbjGameConfig getGameConfig() {
    return gameConfig;
  }

  public String getLastRoundId() {
    return lastRoundId;
  }

  public int getRoundCtr() {
    return roundCtr;
  }

  public String getGameCode() {
    return gameCode;
  }

  @Override
  public String toString() {
    // Builds the string from every field by reflection, in JSON style.
    return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
  }
}
