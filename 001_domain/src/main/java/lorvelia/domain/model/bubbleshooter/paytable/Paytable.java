/*
 * Contract for a payout tier: it matches pop counts and turns draws into payouts.
 */
package lorvelia.domain.model.bubbleshooter.paytable;

import lorvelia.domain.model.bubbleshooter.Payout;

public interface Paytable {
	Payout getPayout(long random);
	boolean appliesTo(int popCount);
	String tier();
}
