package lorvelia.domain.model.bubbleshooter;

/**
 * A bubble sent by the client; the type "RADIAL" marks a radial bomb.
 */
public class Bubble {
	/**
	 * Null until set, and kept exactly as the client sent it.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
