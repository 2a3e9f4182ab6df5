/*
 * Request to place bets, adding to the fields inherited from InDto an inning id, a number and the
 * player's bets. Its toString shows only these three fields and prints playerBets through its own
 * toString.
 */
package lorvelia.domain.dto.quiz7;

import lorvelia.domain.dto.InDto;
import lorvelia.domain.model.quiz7.PlayerBets;

public class PlaceBetsReq extends InDto {

  private String inningId;
  private int number;
  private PlayerBets playerBets;

  public String getInningId() {
    return inningId;
  }

  public void setInningId(String inningId) {
    this.inningId = inningId;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public PlayerBets getPlayerBets() {
    return playerBets;
  }

  public void setPlayerBets(PlayerBets playerBets) {
    this.playerBets = playerBets;
  }

  @Override
  public String toString() {
    return "PlaceBetReq [inningId=" + inningId + ", number=" + number + ", playerBets=" + playerBets
        + "]";
  }

}
