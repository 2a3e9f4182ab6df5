/*
 * Result of a forge bet holding the bet, the win, the round id and the forged treasure. Instances
 * come only from the static factory because the constructor is private.
 */
package lorvelia.domain.dto.treasuretomb;

import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class ForgeBetOutDto {

  private String roundId;
  private long bet;
  private long win;
  private TreasureDto forgingResult;

  private ForgeBetOutDto() {
  }

  public static ForgeBetOutDto of(long bet, long win, String roundId, Treasure treaure) {
    final ForgeBetOutDto outDto = new ForgeBetOutDto();
    outDto.bet = bet;
    outDto.roundId = roundId;
    outDto.win = win;
    // A null treasure is accepted here and yields a TreasureDto with null item and rarity and a
    // payout of "x0.0".
    outDto.forgingResult = new TreasureDto(treaure);
    return outDto;
  }

  public String getRoundId() {
    return roundId;
  }

  public long getBet() {
    return bet;
  }

  public long getWin() {
    return win;
  }

  /**
   * Flattens a Treasure for output; payout is the treasure's payout prefixed with "x", so a payout
   * that prints as 2.5 becomes x2.5.
   */
  public static class TreasureDto {
    private String item;
    private String payout = "x0.0";
    private String rarity;

    public TreasureDto(Treasure treasure) {
      if (treasure != null) {
        this.item = treasure.getItem();
        this.rarity = treasure.getSubtype();
        this.payout = "x" + treasure.getPayout();
      }
    }

    public String getItem() {
      return item;
    }

    public String getRarity() {
      return rarity;
    }

    public String getPayout() {
      return payout;
    }

  }

  public TreasureDto getForgingResult() {
    return forgingResult;
  }
}
