/*
 * Response for opening one chest: the round's running win, whether this was the final pick, the
 * revealed chest contents and an optional forging result. The constructor turns the raw Treasure
 * into a TreasureDto using the bet. The forging result stays null unless setForgingResult is
 * called afterwards. ForgingResultOutDto and Fragment describe which opened chests fed a forge and
 * what it produced.
 */
package lorvelia.domain.dto.treasuretomb;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.treasuretomb.Chest;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

public class OpenChestOutDto {

  private String roundId;
  private long roundWin;
  private boolean isFinalPick;
  private TreasureDto chest;
  private ForgingResultOutDto forgingResult;

  public OpenChestOutDto(String roundId, boolean isFinalPick, long roundWin, long bet, Treasure treasure, String chestId) {
    this.roundId = roundId;
    this.isFinalPick = isFinalPick;
    this.roundWin = roundWin;
    // The bet is passed through so that the chest's own win can be computed from its treasure.
    this.chest = new TreasureDto(bet, treasure, chestId);
  }

  public String getRoundId() {
    return roundId;
  }

  public long getRoundWin() {
    return roundWin;
  }

  public TreasureDto getChest() {
    return chest;
  }

  public boolean isFinalPick() {
    return isFinalPick;
  }

  public ForgingResultOutDto getForgingResult() {
    return forgingResult;
  }

  /**
   * Without a treasure the chest reports type "EMPTY", payout "x0.0" and win 0, but it still
   * carries its chest id.
   */
  public static class TreasureDto {
    private String type = "EMPTY";
    private String item;
    private String payout = "x0.0";
    private String subtype;
    private String chestId;
    private long win = 0;

    public TreasureDto(long bet, Treasure treasure, String chestId) {
      if (treasure != null) {
        this.item = treasure.getItem();
        this.subtype = treasure.getSubtype();
        this.type = treasure.getType();
        this.payout = "x" + treasure.getPayout();
        this.win = treasure.calculateWin(bet);
      }
      this.chestId = chestId;
    }

    public String getItem() {
      return item;
    }

    public String getSubtype() {
      return subtype;
    }

    public String getPayout() {
      return payout;
    }

    public long getWin() {
      return win;
    }

    public String getType() {
      return type;
    }

    public String getChestId() {
      return chestId;
    }
  }

  public static class ForgingResultOutDto{
    /**
     * Starts as an empty mutable list, and the getter returns that same list, so callers may
     * append fragments in place or replace the list through setUsedFragments.
     */
    private List<Fragment> usedFragments = new ArrayList<>();
    private long win;
    private String payout;
    private String rarity;
    private String item;

    public List<Fragment> getUsedFragments() {
      return usedFragments;
    }

    public long getWin() {
      return win;
    }

    public void setWin(long win) {
      this.win = win;
    }

    public String getPayout() {
      return payout;
    }

    public void setPayout(String payout) {
      this.payout = payout;
    }

    public void setUsedFragments(List<Fragment> usedFragments) {
      this.usedFragments = usedFragments;
    }

    public String getRarity() {
      return rarity;
    }

    public void setRarity(String rarity) {
      this.rarity = rarity;
    }

    public String getItem() {
      return item;
    }

    public void setItem(String item) {
      this.item = item;
    }
  }

  public static class Fragment {
    private String chestId;
    private String rarity;

    /**
     * Leaves both fields null; rarity can be filled in later through setRarity, but chestId
     * cannot.
     */
    public Fragment() {
    }

    /**
     * Takes the chest id and uses its treasure's subtype as the rarity; the chest must already
     * hold a treasure, or getSubtype is called on null.
     */
    public Fragment(Chest chest) {
      this.chestId = chest.getId();
      this.rarity = chest.getTreasure().getSubtype();
    }

    public String getRarity() {
      return rarity;
    }

    public void setRarity(String rarity) {
      this.rarity = rarity;
    }

    public String getChestId() {
      return chestId;
    }
  }

  public void setForgingResult(ForgingResultOutDto forgingResult) {
    this.forgingResult = forgingResult;
  }
}
