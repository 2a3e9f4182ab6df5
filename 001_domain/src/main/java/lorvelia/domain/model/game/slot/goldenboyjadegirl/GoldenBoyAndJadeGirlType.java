/*
 * Pairs a scatter count with the number of free spins it awards. A new instance has both values at
 * 0, and the feature returns such an instance for scatter counts it does not map.
 */
package lorvelia.domain.model.game.slot.goldenboyjadegirl;

import java.io.Serializable;

public class GoldenBoyAndJadeGirlType implements Serializable {

	private int scatterCount;
	private int spins;
	
	public GoldenBoyAndJadeGirlType() {
	}
	
	public int getScatterCount() {
		return scatterCount;
	}
	public void setScatterCount(int scatterCount) {
		this.scatterCount = scatterCount;
	}
	public int getSpins() {
		return spins;
	}
	public void setSpins(int spins) {
		this.spins = spins;
	}
	
}
