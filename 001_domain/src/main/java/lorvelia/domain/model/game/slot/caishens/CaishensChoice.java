/*
 * Holds one pick option for the Caishens bonus: how many free spins it grants, the reels to spin
 * on, and two lists of wild multipliers and their weights that CaishensFreeSpinFeature reads when
 * each spin draws its multiplier.
 */
package lorvelia.domain.model.game.slot.caishens;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.feature.SlotChoice;

public class CaishensChoice extends SlotChoice {
	private Integer spins;
	private List<Integer> wildMultiplier;
	/**
	 * Matched to wildMultiplier by index; each entry is how many times that multiplier is repeated
	 * in the draw, not a probability.
	 */
	private List<Integer> wildMultiplierWeight;
	private List<GameConfig.Reel> reels;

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

	public List<Integer> getWildMultiplierWeight() {
		return wildMultiplierWeight;
	}

	public void setWildMultiplierWeight(List<Integer> wildMultiplierWeight) {
		this.wildMultiplierWeight = wildMultiplierWeight;
	}

	public List<GameConfig.Reel> getReels() {
		return reels;
	}

	public void setReels(List<GameConfig.Reel> reels) {
		this.reels = reels;
	}
}
