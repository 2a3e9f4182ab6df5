/*
 * Gold coin sizes split a 0 to 9999 roll evenly: select gives HANDFUL below 5000, POUCH from 5000
 * to 9999, and null outside that span.
 */
package lorvelia.domain.enums.treasuretomb;

public enum GoldCoinType {
  HANDFUL_GOLD_COIN(0, 5000),
  POUCH_GOLD_COIN(5000, 10000);

  private int minRand;
  private int maxRand;

  GoldCoinType(int minRandom, int maxRandom) {
    this.minRand = minRandom;
    this.maxRand = maxRandom;
  }

  public static GoldCoinType select(int random) {
    for (GoldCoinType type : GoldCoinType.values()) {
      if (random >= type.minRand && random < type.maxRand) {
        return type;
      }
    }
    return null;
  }
}
