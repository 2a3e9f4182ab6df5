/*
 * Plain mutable holder for the values used to set up a session: table, player and payout
 * addresses, the session id, the player id, the partner code, the currency and the partner token.
 * It has no constructor of its own and does no checking, so every field starts as null until its
 * setter is called. Values are stored and returned unchanged.
 */
package lorvelia.domain.dto.quiz7;

public class Q7InitDto {

  private String tableAddress;
  private String playerAddress;
  private String payoutAddress;
  private String sessionId;
  private String playerId;
  private String partnerCode;
  private String currency;
  private String partnerToken;

  public String getTableAddress() {
    return tableAddress;
  }

  public void setTableAddress(String tableAddress) {
    this.tableAddress = tableAddress;
  }

  public String getPlayerAddress() {
    return playerAddress;
  }

  public void setPlayerAddress(String playerAddress) {
    this.playerAddress = playerAddress;
  }

  public String getPayoutAddress() {
    return payoutAddress;
  }

  public void setPayoutAddress(String payoutAddress) {
    this.payoutAddress = payoutAddress;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getPlayerId() {
    return playerId;
  }

  public void setPlayerId(String playerId) {
    this.playerId = playerId;
  }

  public String getPartnerCode() {
    return partnerCode;
  }

  public void setPartnerCode(String partnerCode) {
    this.partnerCode = partnerCode;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getPartnerToken() {
    return partnerToken;
  }

  public void setPartnerToken(String partnerToken) {
    this.partnerToken = partnerToken;
  }
}
