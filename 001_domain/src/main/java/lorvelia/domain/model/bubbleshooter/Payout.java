package lorvelia.domain.model.bubbleshooter;

/**
 * What a paytable gives for one draw: its tier, the bet multiplier and the symbol level.
 */
public class Payout {
	private String tier;
	/**
	 * A double, so any win worked out from it has to be brought back to whole cents.
	 */
	private double multiplier;
	private int level;

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(double multiplier) {
		this.multiplier = multiplier;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
