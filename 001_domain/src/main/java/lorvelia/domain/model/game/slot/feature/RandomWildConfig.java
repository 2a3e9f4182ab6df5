package lorvelia.domain.model.game.slot.feature;

import java.io.Serializable;
import java.util.List;

/**
 * One weighted wild layout of a booster: it covers draws from offset to offset + weight.
 */
public class RandomWildConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With offset 30 and weight 10, the layout covers draws from 30 to 40.
	 */
	private int offset;
	private int weight;
	private List<Integer> position;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public List<Integer> getPosition() {
		return position;
	}

	public void setPosition(List<Integer> position) {
		this.position = position;
	}
}
