/*
 * Request naming a round and the chest to open within it, read only through getters.
 */
package lorvelia.domain.dto.treasuretomb;

import lorvelia.domain.dto.InDto;

public class OpenChestInDto extends InDto {

  private String roundId;
  private String chestId;

  public String getRoundId() {
    return roundId;
  }

  public String getChestId() {
    return chestId;
  }
}
