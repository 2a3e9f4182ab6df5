/*
 * On a scatter-triggered free spin, loads the game's FREE_SPIN feature and grants the spins of the
 * type matching the scatter win's of-kind count. It then attaches the feature to the round and
 * last spin and reports the resulting free spins left.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.AbstractScatterTriggeredFreeSpinResultFilter;

public class CatKingdomResultFilter extends AbstractScatterTriggeredFreeSpinResultFilter {
  @Override
  protected void doFreeSpinTriggered(Game game, SlotRound slotRound) {
    CatKingdomFeature newCkFeature = (CatKingdomFeature)game.getFeature(SlotFeatureEnum.FREE_SPIN);
    newCkFeature.addFreeSpins(newCkFeature.getType(slotRound.getLastSpinResult().getScatterWins().getOfKind()).getSpins());
    slotRound.addFeature(newCkFeature);
    slotRound.getLastSpinResult().getFeatureTriggered().add(newCkFeature);
    slotRound.getLastSpinResult().setFreeSpinLeft(newCkFeature.getFreeSpinsLeft());
  }
}
