/*
 * Snapshot of one inning as it is sent out: id, number, completion flag, time remaining, hash id,
 * card data and bet pool. The two full constructors choose the completion flag themselves, so
 * whether card data is present decides whether the inning is complete.
 */
package lorvelia.domain.dto.quiz7;

import lorvelia.domain.model.quiz7.BetPool;

public class Q7InningDto {

  private String id;
  private int number;
  private boolean complete;
  private long timeRemaining;
  private String hashId;
  private String cardId;
  private String cardDraw;
  private BetPool betPool;

  /**
   * Leaves complete false and both card fields null, unlike the open-inning constructor below,
   * which sets them to empty strings.
   */
  public Q7InningDto() {}

  /**
   * For a finished inning: complete is forced to true. Note the parameter order: hashId, then
   * cardId and cardDraw, then betPool.
   */
  public Q7InningDto(String id, int number, long timeRemaining, String hashId, String cardId,
      String cardDraw, BetPool betPool) {
    this.id = id;
    this.number = number;
    this.complete = true;
    this.timeRemaining = timeRemaining;
    this.hashId = hashId;
    this.betPool = betPool;
    this.cardId = cardId;
    this.cardDraw = cardDraw;
  }

  /**
   * For an inning still open: complete is forced to false, and cardId and cardDraw become empty
   * strings rather than null, so readers of these fields get a non-null value.
   */
  public Q7InningDto(String id, int number, long timeRemaining, String hashId, BetPool betPool) {
    this.id = id;
    this.number = number;
    this.complete = false;
    this.timeRemaining = timeRemaining;
    this.hashId = hashId;
    this.betPool = betPool;
    this.cardId = "";
    this.cardDraw = "";
  }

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

  public long getTimeRemaining() {
    return timeRemaining;
  }

  public void setTimeRemaining(long timeRemaining) {
    this.timeRemaining = timeRemaining;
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

  public String getCardDraw() {
    return cardDraw;
  }

  public void setCardDraw(String cardDraw) {
    this.cardDraw = cardDraw;
  }

  public BetPool getBetPool() {
    return betPool;
  }

  public void setBetPool(BetPool betPool) {
    this.betPool = betPool;
  }

  @Override
  public String toString() {
    return "Q7InningDto [id=" + id + ", number=" + number + ", complete=" + complete
        + ", timeRemaining=" + timeRemaining + ", hashId=" + hashId + ", cardId=" + cardId
        + ", cardDraw=" + cardDraw + ", betPool=" + betPool + "]";
  }
}
