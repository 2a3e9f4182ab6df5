/*
 * Runs one free spin of a scatter-triggered bonus where the spin count and the wild multipliers
 * depend on the scatter tier. executeFeature picks the tier from the base spin's scatter win,
 * draws a multiplier and spins once. It then adds the win to the running total and marks the
 * feature complete once no free spins remain.
 */
package lorvelia.domain.model.game.slot.vacationinbali;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.rng.RandomNumberGenerator;

public class VacationInBaliFeature extends SlotFreeSpinFeature {
    private List<VacationInBaliFreeSpin> types;

    /**
     * Picks a tier by list position: 3 gives index 0, 4 gives index 1, and any other count, 5 or
     * more included, gives index 2, so types must hold at least three entries.
     */
    public VacationInBaliFreeSpin getType(int ofKind) {
        if (ofKind == 3)
            return types.get(0);
        if (ofKind == 4)
            return types.get(1);

        return types.get(2);
    }

    public List<VacationInBaliFreeSpin> getTypes() {
        return types;
    }

    public void setTypes(List<VacationInBaliFreeSpin> types) {
        this.types = types;
    }

    @Override
    public void executeFeature(
            SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        int kind = round.getBaseSpinResult().getScatterWins().getOfKind();
        VacationInBaliFreeSpin type = getType(kind);
        // Draws a uniform index into the tier's multiplier list; with [2, 3, 5] each value has a
        // one-in-three chance per spin.
        int wildMultiplier = type.getWildMultiplier().get(randomNumberGenerator.nextInt(type.getWildMultiplier().size()));

        spin(round, game, gameConfig, 1, wildMultiplier, randomNumberGenerator);

        addTotalWinAmount(round.getLastSpinResult().getWinAmount());

        if (getFreeSpinsLeft() == 0)
            setComplete(true);
    }
}
