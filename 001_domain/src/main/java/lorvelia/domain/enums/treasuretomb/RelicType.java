/*
 * Relic tiers tied to rarities, each covering a quarter of the 0 to 9999 roll range used by
 * select.
 */
package lorvelia.domain.enums.treasuretomb;

public enum RelicType {
  UNCOMMON(Rarity.UNCOMMON, 0, 2500),
  RARE(Rarity.RARE, 2500, 5000),
  EPIC(Rarity.EPIC, 5000, 7500),
  LEGENDARY(Rarity.LEGENDARY, 7500, 10000);

  private Rarity rarity;

  private int minRand;
  private int maxRand;

  RelicType(Rarity rarity, int minRandom, int maxRandom) {
    this.rarity = rarity;
    this.minRand = minRandom;
    this.maxRand = maxRandom;
  }

  public Rarity getRarity() {
    return rarity;
  }


  /**
   * Strips every "_FRAGMENT" occurrence before matching names, so "EPIC_FRAGMENT" gives EPIC. No
   * match gives null, and a null argument throws NullPointerException.
   */
  public static RelicType fromFragment(String item) {
    for (RelicType rt : RelicType.values()) {
      if (rt.toString().equals(item.replace("_FRAGMENT", ""))) {
        return rt;
      }
    }
    return null;
  }

  public static RelicType select(int random) {
    for (RelicType type : RelicType.values()) {
      if (random >= type.minRand && random < type.maxRand) {
        return type;
      }
    }
    return null;
  }
}
