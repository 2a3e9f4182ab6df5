/*
 * Maps a draw to one of seven payout bands for pop counts of 6 to 10, so it sits between Bronze at
 * 3 to 5 and Gold above 10.
 */
package lorvelia.domain.model.bubbleshooter.paytable;

import lorvelia.domain.model.bubbleshooter.Payout;

public class SilverPaytable implements Paytable{

	@Override
	public Payout getPayout(long rand) {
		Payout payout = new Payout();
		payout.setTier(this.tier());
		// Widths are 45840, 32000, 8500, 7000, 5000, 1600 and 60; a draw of 99939 still gives
		// level 6 at 25x, while 99940 gives level 7 at 150x.
		if (rand < 45840) {
			payout.setMultiplier(0.1d);
			payout.setLevel(1);
		}
		else if (rand <77840) {
			payout.setMultiplier(0.2d);
			payout.setLevel(2);
		}
		else if (rand <86340) {
			payout.setMultiplier(0.5d);
			payout.setLevel(3);
		} else if (rand <93340) {
			payout.setMultiplier(1d);
			payout.setLevel(4);
		}
		else if (rand <98340) {
			payout.setMultiplier(5d);
			payout.setLevel(5);
		}
		else if (rand < 99940) {
			payout.setMultiplier(25d);
			payout.setLevel(6);
		}
			
		else if (rand < 100000){
			payout.setMultiplier(150d);
			payout.setLevel(7);
		}
		return payout;
	}

	@Override
	public boolean appliesTo(int popCount) {
		return popCount>=6 && popCount<=10;
	}

	@Override
	public String tier() {
		return "SILVER" ;
	}

}
