/*
 * Top-level chest contents chosen by a roll: select maps 0–5399 to FRAGMENT, 5400–5499 to RELIC,
 * 5500–6699 to GOLD and anything else to null. Each constant then builds a chest item as JSON from
 * a roll passed to its sub-enum's select. It stores the chosen sub-type's name under "treasure"
 * and, under "item", an Item from that sub-type's rarity, or an empty string for gold.
 */
package lorvelia.domain.enums.treasuretomb;

import io.vertx.core.json.JsonObject;

import java.util.Arrays;
import java.util.List;

public enum TreasureType {
  FRAGMENT(Arrays.asList(FragmentType.LEGENDARY.toString(), FragmentType.EPIC.toString(), FragmentType.RARE.toString(), FragmentType.UNCOMMON.toString(), FragmentType.WILD.toString()), 0, 5400) {
    @Override
    public JsonObject randomChestItem(int random) {
      FragmentType type = FragmentType.select(random);
      final JsonObject json = new JsonObject();
      json.put(TREASURE, type.toString());
      json.put("item", type.getRarity().getRandomItem());
      return json;
    }
  },
  RELIC(Arrays.asList(RelicType.UNCOMMON.toString(), RelicType.RARE.toString(), RelicType.EPIC.toString(), RelicType.LEGENDARY.toString()), 5400, 5500) {
    @Override
    public JsonObject randomChestItem(int random) {
      RelicType type = RelicType.select(random);
      final JsonObject json = new JsonObject();
      json.put(TREASURE, type.toString());
      json.put("item", type.getRarity().getRandomItem());
      return json;
    }
  },
  GOLD(Arrays.asList(GoldCoinType.HANDFUL_GOLD_COIN.toString(), GoldCoinType.POUCH_GOLD_COIN.toString()), 5500, 6700) {
    @Override
    public JsonObject randomChestItem(int random) {
      GoldCoinType type = GoldCoinType.select(random);
      final JsonObject json = new JsonObject();
      json.put(TREASURE, type.toString());
      json.put("item", "");
      return json;
    }
  };

  private static final String TREASURE = "treasure";
  private List<String> types;
  private int minRand;
  private int maxRand;

  TreasureType(List<String> types, int minRand, int maxRand) {
    this.types = types;
    this.minRand = minRand;
    this.maxRand = maxRand;
  }

  public abstract JsonObject randomChestItem(int random);

  /**
   * Compares exact strings against the constant's list, so "POUCH_GOLD_COIN" matches only GOLD.
   * Names such as RARE appear in both the FRAGMENT and RELIC lists, so both of those return true
   * for them.
   */
  public boolean hasType(String type) {
    for (String itemType : types) {
      if (itemType.equals(type)) {
        return true;
      }
    }
    return false;
  }

  public static TreasureType select(int random) {
    for (TreasureType type : TreasureType.values()) {
      if (random >= type.minRand && random < type.maxRand) {
        return type;
      }
    }
    return null;
  }
}
