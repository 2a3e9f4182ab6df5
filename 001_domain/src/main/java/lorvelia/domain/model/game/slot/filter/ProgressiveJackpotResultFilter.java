/*
 * Result filter that acts on base spins only. It draws a number bounded by the round's jackpot hit
 * rate. When the draw is no more than the default bet amount, it attaches the game's progressive
 * jackpot feature to the round and to the last spin's triggered features.
 */
package lorvelia.domain.model.game.slot.filter;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.progressivejackpot.ProgressiveJackpotFeature;

public class ProgressiveJackpotResultFilter implements SlotFilter {

  @Override
  public void filter(FilterPayload filterPayload) {
    SlotRound slotRound = filterPayload.getSlotRound();

    if (slotRound.getLastSpinResult().getType().equals(SpinType.BASE.toString())) {
      // The hit rate arrives as text and is floored. For example, "1000.7" gives 1000, and with a
      // default bet of 10 the draws 0 through 10 count as hits.
      Double max = Math.floor(Double.parseDouble(slotRound.getJackpotHitRate()));
      Long randomFromHitRate = filterPayload.getRandomNumberGenerator().nextLong(max.longValue());
      if (randomFromHitRate >= 0 && randomFromHitRate <= slotRound.getSlotBet().getDefaultBetAmount()) {
        ProgressiveJackpotFeature progressiveJackpotFeature = (ProgressiveJackpotFeature) filterPayload.getGame().getFeature(SlotFeatureEnum.PROGRESSIVE_JACKPOT);
        // The same feature object from the game goes into both the round's features and the spin's
        // triggered list.
        slotRound.addFeature(progressiveJackpotFeature);
        slotRound.getLastSpinResult().getFeatureTriggered().add(progressiveJackpotFeature);

      }
    }
  }
}
