/*
 * Bet request carrying the bet type, the amount and, for forge bets, the fragment types to forge.
 * A helper turns those fragment types into FragmentRelic objects.
 */
package lorvelia.domain.dto.treasuretomb;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.dto.InDto;
import lorvelia.domain.enums.treasuretomb.BetType;
import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;

public class PlaceBetInDto extends InDto {

  private BetType type;
  private long amount;
  private List<FragmentType> fragmentsToForge;

  public BetType getType() {
    return type;
  }

  public long getAmount() {
    return amount;
  }

  public List<FragmentType> getFragmentsToForge() {
    return fragmentsToForge;
  }

  /**
   * Returns false when type is null or CHEST.
   */
  public boolean isForgedBet() {
    return type == BetType.FORGE;
  }

  public void setType(BetType type) {
    this.type = type;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }

  public void setFragmentsToForge(List<FragmentType> fragmentsToForge) {
    this.fragmentsToForge = fragmentsToForge;
  }

  /**
   * A null list gives a fresh empty list. Otherwise it makes one new FragmentRelic per entry,
   * keeping order and duplicates, so [RARE, RARE, WILD] yields three relics.
   */
  public List<FragmentRelic> convertFragmentInDto() {
    if (fragmentsToForge == null) {
      return new ArrayList<>();
    }
    final List<FragmentRelic> fragmentRelics = new ArrayList<>();
    for (FragmentType fragmentType : fragmentsToForge) {
      fragmentRelics.add(new FragmentRelic(fragmentType));
    }
    return fragmentRelics;
  }
}
