/*
 * Holds one scatter tier of the free-spin bonus, read by VacationInBaliFeature: spins is the
 * number of free spins the tier awards, and wildMultiplier lists the values from which one is
 * drawn on each spin.
 */
package lorvelia.domain.model.game.slot.vacationinbali;

import java.util.List;

import lorvelia.domain.model.game.slot.feature.SlotChoice;

public class VacationInBaliFreeSpin extends SlotChoice {
    /**
     * getType does not read this count; it picks tiers by their position in the list instead.
     */
    private int scatterCount;
    private Integer spins;
    private List<Integer> wildMultiplier;

    public int getScatterCount() {
        return scatterCount;
    }

    public void setScatterCount(int scatterCount) {
        this.scatterCount = scatterCount;
    }

    public Integer getSpins() {
        return spins;
    }

    public void setSpins(Integer spins) {
        this.spins = spins;
    }

    public List<Integer> getWildMultiplier() {
        return wildMultiplier;
    }

    public void setWildMultiplier(List<Integer> wildMultiplier) {
        this.wildMultiplier = wildMultiplier;
    }
}
