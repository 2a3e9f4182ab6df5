/*
 * Holds a payout multiplier per CardColor and turns a text code into a CardColor.
 */
package lorvelia.domain.model.game;

import java.util.Map;

public class Q7GameConfig {

	private Map<CardColor, Double> payoutMultipliers;

	public Map<CardColor, Double> getPayoutMultipliers() {
		return payoutMultipliers;
	}

	public void setPayoutMultipliers(Map<CardColor, Double> payoutMultipliers) {
		this.payoutMultipliers = payoutMultipliers;
	}

	public enum CardColor {
		S, H, C, D, X, RED, BLACK
	}

	/**
	 * Matching is case-sensitive: "red" returns null, as does any unlisted string, and a null
	 * value throws NullPointerException from the switch.
	 */
	public static CardColor getCardColor(String value) {
		switch (value) {
		case "S":
			return CardColor.S;
		case "H":
			return CardColor.H;
		case "C":
			return CardColor.C;
		case "D":
			return CardColor.D;
		case "X":
			return CardColor.X;
		case "RED":
			return CardColor.RED;
		case "BLACK":
			return CardColor.BLACK;
		default:
			return null;

		}
	}
}
