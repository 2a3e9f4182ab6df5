/*
 * Maps a draw to one of seven payout bands for pop counts above 10, tagged GOLD, with larger top
 * multipliers than Bronze or Silver.
 */
package lorvelia.domain.model.bubbleshooter.paytable;

import lorvelia.domain.model.bubbleshooter.Payout;

public class GoldPaytable implements Paytable{

	@Override
	public Payout getPayout(long random) {
		Payout payout = new Payout();
		payout.setTier(this.tier());
		// Band widths are 45950, 32000, 8500, 7000, 5200, 1300 and 50 out of 100000, so only draws
		// 99950 to 99999 reach level 7 at 200x.
		if (random < 45950) {
			payout.setMultiplier(0.1d);
			payout.setLevel(1);
		}
		else if (random < 77950) {
			payout.setMultiplier(0.2d);
			payout.setLevel(2);
		}
		else if (random < 86450) {
			payout.setMultiplier(0.5d);
			payout.setLevel(3);
		} else if (random < 93450) {
			payout.setMultiplier(1d);
			payout.setLevel(4);
		}
		else if (random < 98650) {
			payout.setMultiplier(5d);
			payout.setLevel(5);
		}
		else if (random < 99950) {
			payout.setMultiplier(30d);
			payout.setLevel(6);
		}
			
		else if (random < 100000){
			payout.setMultiplier(200d);
			payout.setLevel(7);
		}
		return payout;
	}
	
	@Override
	public boolean appliesTo(int popCount) {
		return popCount>10;
	}

	@Override
	public String tier() {
		return "GOLD";
	}

}
