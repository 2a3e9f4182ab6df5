/*
 * Fragment treasures carry type FRAGMENT, no item and a zero payout, and keep the FragmentType
 * enum beside its string subtype.
 */
package lorvelia.domain.model.treasuretomb.treasures;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.enums.treasuretomb.TreasureType;

public class FragmentRelic extends Treasure {
    private FragmentType fragmentType;

    /**
     * Leaves fragmentType null.
     */
    public FragmentRelic() {}

    public FragmentRelic(FragmentType subtype) {
        super(TreasureType.FRAGMENT, subtype.toString(), null, 0.0);
        fragmentType = subtype;
    }

    public FragmentType getFragmentType() {
        return fragmentType;
    }
}
