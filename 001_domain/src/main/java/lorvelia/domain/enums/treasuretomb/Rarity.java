/*
 * Rarity tiers, each owning a fixed list of items from which one is drawn uniformly at random.
 */
package lorvelia.domain.enums.treasuretomb;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public enum Rarity {
  UNCOMMON(Arrays.asList(Item.AXE, Item.KNIFE, Item.RING)),
  RARE(Arrays.asList(Item.CLAW, Item.MASK)),
  EPIC(Arrays.asList(Item.PIG)),
  LEGENDARY(Arrays.asList(Item.AMULET));

  private List<Item> items;
  private static final Random RANDOM = new SecureRandom();

  Rarity(List<Item> items) {
    this.items = items;
  }

  public List<Item> getItems() {
    return items;
  }

  /**
   * Uses one shared SecureRandom. UNCOMMON returns each of its three items with equal chance,
   * while EPIC and LEGENDARY always return their single item.
   */
  public Item getRandomItem() {
    int random = RANDOM.nextInt(getItems().size());
    return getItems().get(random);
  }

  /**
   * Unknown or null names throw IllegalArgumentException.
   */
  public static Rarity get(String rarity) {
    for (Rarity rareness : Rarity.values()) {
      if (rareness.toString().equals(rarity)) {
        return rareness;
      }
    }
    throw new IllegalArgumentException("Invalid Rarity of type " + rarity);
  }
}
