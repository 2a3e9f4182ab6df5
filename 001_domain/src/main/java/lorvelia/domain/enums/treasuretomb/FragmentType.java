/*
 * Fragment kinds with their rarities and half-open roll ranges covering 0 to 9999. WILD has no
 * rarity and an empty range.
 */
package lorvelia.domain.enums.treasuretomb;

public enum FragmentType {
  LEGENDARY(Rarity.LEGENDARY, 7600, 10000),
  EPIC(Rarity.EPIC, 5100, 7600),
  RARE(Rarity.RARE, 2600, 5100),
  UNCOMMON(Rarity.UNCOMMON, 0, 2600),
  WILD(null, 0, 0);

  private Rarity rarity;

  private int minRand;
  private int maxRand;

  FragmentType() {
  }

  FragmentType(Rarity rarity, int minRandom, int maxRandom) {
    this.rarity = rarity;
    this.minRand = minRandom;
    this.maxRand = maxRandom;
  }

  public Rarity getRarity() {
    return rarity;
  }

  /**
   * Matches the name exactly, case included; an unknown or null name throws
   * IllegalArgumentException.
   */
  public static FragmentType of(String fragment) {
    for (FragmentType type : FragmentType.values()) {
      if (type.toString().equals(fragment)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown fragment : " + fragment);
  }

  /**
   * Skips WILD and picks the range that holds random: 5100 gives EPIC and 2599 gives UNCOMMON.
   * Values below 0 or from 10000 up give null.
   */
  public static FragmentType select(int random) {
    for (FragmentType type : FragmentType.values()) {
      if (type != WILD) {
        if (random >= type.minRand && random < type.maxRand) {
          return type;
        }
      }
    }
    return null;
  }
}
