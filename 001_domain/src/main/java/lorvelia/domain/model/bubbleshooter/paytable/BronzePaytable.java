/*
 * Maps a draw to one of seven payout bands for pop counts of 3 to 5, tagging each Payout with the
 * BRONZE tier.
 */
package lorvelia.domain.model.bubbleshooter.paytable;

import lorvelia.domain.model.bubbleshooter.Payout;

public class BronzePaytable implements Paytable {

	@Override 
	public Payout getPayout(long random) {
		Payout payout = new Payout();
		payout.setTier(this.tier());
		// Bounds are cumulative and tested in order, so a draw of 80000 passes 45420 and 77420 and
		// gets level 3 at 0.5; a draw of 100000 or more matches no branch and leaves multiplier
		// and level unset.
		if (random < 45420) {
			payout.setMultiplier(0.1d);
			payout.setLevel(1);
		}
		else if (random < 77420) {
			payout.setMultiplier(0.2d);
			payout.setLevel(2);
		}
		else if (random < 85920) {
			payout.setMultiplier(0.5d);
			payout.setLevel(3);
		} else if (random < 92920) {
			payout.setMultiplier(1d);
			payout.setLevel(4);
		}
		else if (random < 97920) {
			payout.setMultiplier(5d);
			payout.setLevel(5);
		}
		else if (random < 99920) {
			payout.setMultiplier(20d);
			payout.setLevel(6);
		}
			
		else if (random < 100000){
			payout.setMultiplier(100d);
			payout.setLevel(7);
		}
		return payout;
	}

	@Override
	public boolean appliesTo(int popCount) {
		return popCount>=3 && popCount<=5;
	}

	@Override
	public String tier() {
		return "BRONZE" ;
	}

}
