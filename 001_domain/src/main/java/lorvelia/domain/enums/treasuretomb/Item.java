/*
 * Items a treasure can show. The deprecated constants belong to no Rarity list here, and of
 * returns null instead of throwing for unknown names.
 */
package lorvelia.domain.enums.treasuretomb;

public enum Item {
  AXE,
  KNIFE,
  RING,
  CLAW,
  MASK,
  PIG,
  AMULET,
  @Deprecated ARMOR,
  @Deprecated SWORD,
  @Deprecated NECKLACE,
  @Deprecated HELMET,
  @Deprecated SHIELD,
  @Deprecated DRAGON;

  public static Item of(String item) {
    for (Item value : Item.values()) {
      if (value.toString().equals(item)) {
        return value;
      }
    }
    return null;
  }
}
