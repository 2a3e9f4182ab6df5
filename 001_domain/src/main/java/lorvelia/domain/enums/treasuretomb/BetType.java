/*
 * The two kinds of bet a request can place: forging or chest.
 */
package lorvelia.domain.enums.treasuretomb;

public enum BetType {
  FORGE,
  CHEST
}
