package lorvelia.domain.model.game;

import java.util.List;

/**
 * The partner codes whose look-ups go to the Radi8 repositories.
 */
public class Radi8Partners {

	private final List<String> partners;

	/**
	 * Keeps the list it is given. DomainConfig passes an empty list when radi8.partners is blank.
	 */
	public Radi8Partners(List<String> partners) {
		this.partners = partners;
	}

	public List<String> getPartners() {
		return partners;
	}
}
