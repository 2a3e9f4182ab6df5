/*
 * Flat form of a Q7Inning used for JSON, with the start and end times held as strings and the
 * dividend, the game code and the current second added. convertToDto copies a Q7Inning field by
 * field. The toString writes every field through reflection in JSON style. cardCovertToColor reads
 * the first character of the drawn card.
 */
package lorvelia.domain.dto.quiz7;

import lorvelia.domain.model.quiz7.BetPool;
import lorvelia.domain.model.quiz7.Q7Inning;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Q7InningForJsonObject {

  private String id;
  private int number;
  private boolean complete;
  private String timeStarted;
  private String timeEnd;
  private String hashId;
  private String cardId;
  private long dividend;
  private String cardDraw;
  private String gameCode;
  private BetPool betPool;
  /**
   * Starts at 0 and is overwritten by convertToDto with the inning's current second.
   */
  private int curSec = 0;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public boolean isComplete() {
    return complete;
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public String getTimeStarted() {
    return timeStarted;
  }

  public void setTimeStarted(String timeStarted) {
    this.timeStarted = timeStarted;
  }

  public String getTimeEnd() {
    return timeEnd;
  }

  public void setTimeEnd(String timeEnd) {
    this.timeEnd = timeEnd;
  }

  public String getHashId() {
    return hashId;
  }

  public void setHashId(String hashId) {
    this.hashId = hashId;
  }

  public String getCardId() {
    return cardId;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public long getDividend() {
    return dividend;
  }

  public void setDividend(long dividend) {
    this.dividend = dividend;
  }

  public String getCardDraw() {
    return cardDraw;
  }

  public void setCardDraw(String cardDraw) {
    this.cardDraw = cardDraw;
  }

  public String getGameCode() {
    return gameCode;
  }

  public void setGameCode(String gameCode) {
    this.gameCode = gameCode;
  }

  public BetPool getBetPool() {
    return betPool;
  }

  public void setBetPool(BetPool betPool) {
    this.betPool = betPool;
  }

  public int getCurSec() {
    return curSec;
  }

  public void setCurSec(int curSec) {
    this.curSec = curSec;
  }

  @Override
  public String toString() {
    // Reflection picks up every field, including curSec and the bet pool, so a new field shows up
    // in the output without changes here.
    return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
  }

  // Maps the suit letter at the start of the drawn card to its color code
  public String cardCovertToColor() {
    // cardDraw must be non-null and non-empty, or charAt throws. Only S, H, C, D and X are passed
    // through unchanged. A draw starting with "D" gives "D", and one starting with any other
    // letter gives an empty string.
    switch (String.valueOf(this.cardDraw.charAt(0))) {
      case "S":
        return "S";
      case "H":
        return "H";
      case "C":
        return "C";
      case "D":
        return "D";
      case "X":
        return "X";
      default:
        return "";
    }
  }

  /**
   * getTimeStarted() must not be null, since toString is called on it unconditionally. A null end
   * time is skipped, leaving timeEnd null. The bet pool is stored as the same reference the inning
   * returns.
   */
  public static Q7InningForJsonObject convertToDto(Q7Inning q7Inning) {
    Q7InningForJsonObject q7InningForJsonObject = new Q7InningForJsonObject();
    q7InningForJsonObject.setId(q7Inning.getId());
    q7InningForJsonObject.setNumber(q7Inning.getNumber());
    q7InningForJsonObject.setComplete(q7Inning.isComplete());
    q7InningForJsonObject.setTimeStarted(q7Inning.getTimeStarted().toString());
    if (q7Inning.getTimeEnd() != null) {
      q7InningForJsonObject.setTimeEnd(q7Inning.getTimeEnd().toString());
    }
    q7InningForJsonObject.setHashId(q7Inning.getHashId());
    q7InningForJsonObject.setCardId(q7Inning.getCardId());
    q7InningForJsonObject.setDividend(q7Inning.getDividend());
    q7InningForJsonObject.setCardDraw(q7Inning.getCardDraw());
    q7InningForJsonObject.setGameCode(q7Inning.getGameCode());
    q7InningForJsonObject.setCurSec(q7Inning.getCurSec());
    q7InningForJsonObject.setBetPool(q7Inning.getBetPool());
    return q7InningForJsonObject;
  }
}
