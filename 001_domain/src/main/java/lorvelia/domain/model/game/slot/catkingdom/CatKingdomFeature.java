/*
 * Plays one Cat Kingdom free spin per executeFeature call on this feature's own reels. After the
 * spin it swaps every PIC2, PIC3 and PIC4 to PIC1 on the landed reels and evaluates with a fixed
 * wild multiplier of 1. It records the swap if one happened, deducts a spin and, on three or more
 * scatters, grants extra spins from the configured types. Result filters then run, then the win
 * total is added and completion is checked.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.model.game.slot.filter.EvaluateFilter;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.filter.SpinFilter;
import lorvelia.domain.rng.RandomNumberGenerator;

public class CatKingdomFeature extends SlotFreeSpinFeature {
  private List<CatKingdomType> types;
  private List<GameConfig.Reel> reels;
  private static final int FREE_WILD_MULTIPLIER = 1;

  /**
   * Maps a scatter count to a type by list position: 3 gives index 0, 4 gives index 1, and every
   * other count, including 5 or more, gives index 2, so types needs at least three entries.
   */
  public CatKingdomType getType(int scatterCount) {
    if (scatterCount == 3) {
      return this.types.get(0);
    } else {
      return scatterCount == 4 ? this.types.get(1) : this.types.get(2);
    }
  }

  public List<CatKingdomType> getTypes() {
    return this.types;
  }

  public void setTypes(List<CatKingdomType> types) {
    this.types = types;
  }

  public List<GameConfig.Reel> getReels() {
    return this.reels;
  }

  public void setReels(List<GameConfig.Reel> reels) {
    this.reels = reels;
  }

  @Override
  public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
    SpinFilter spinFilter = new SpinFilter();
    FilterPayload filterPayload = new FilterPayload(round, game, gameConfig, round.getSpinResultType(), randomNumberGenerator);
    filterPayload.setReels(this.reels);
    spinFilter.filter(filterPayload);
    // The swap runs before evaluation so wins are paid on the swapped symbols.
    CatKingdomSymbolSwapFeature symbolSwap = new CatKingdomSymbolSwapFeature();
    symbolSwap.executeFeature(round.getLastSpinResult().getReels());
    EvaluateFilter evaluateFilter = new EvaluateFilter();
    filterPayload.setWildMultiplier(FREE_WILD_MULTIPLIER);
    evaluateFilter.filter(filterPayload);
    if (symbolSwap.didSwap()) {
      round.getLastSpinResult().getFeatureTriggered().add(symbolSwap);
    }

    this.deductFreeSpins();
    int scatterCount = round.getLastSpinResult().getTotalScatterCount();
    if (scatterCount >= 3) {
      CatKingdomType selectedType = this.getType(scatterCount);
      // Example: four scatters select types.get(1), and its spins are passed to setAddedSpin.
      this.setAddedSpin(selectedType.getSpins());
    }

    for (SlotFilter resultFilter : game.getResultFilters()) {
      resultFilter.filter(filterPayload);
    }

    round.getLastSpinResult().setFreeSpinLeft(this.getFreeSpinsLeft());
    this.addTotalWinAmount(round.getLastSpinResult().getWinAmount());
    if (this.getFreeSpinsLeft() == 0) {
      this.setComplete(true);
    }

  }
}
