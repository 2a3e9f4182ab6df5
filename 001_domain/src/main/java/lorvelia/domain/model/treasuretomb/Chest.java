/*
 * A single opened chest: its id and the treasure found inside, which may be null for an empty
 * chest. Two checks tell whether the treasure is a fragment and whether that fragment is the wild
 * one.
 */
package lorvelia.domain.model.treasuretomb;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.enums.treasuretomb.TreasureType;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Chest
{
    private String id;
    private Treasure treasure;

    public Chest(String id, Treasure treasure)
    {
        this.id = id;
        this.treasure = treasure;
    }

    public String getId()
    {
        return id;
    }

    public Treasure getTreasure()
    {
        return treasure;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Checks the type first, so the subtype is compared only for fragments. A null treasure
     * returns false.
     */
    public boolean hasWildFragment()
    {
        if (treasure != null && TreasureType.FRAGMENT.toString().equals(treasure.getType()))
        {
            // Compares with equals on the subtype, so a fragment treasure must have a non-null
            // subtype.
            return treasure.getSubtype().equals(FragmentType.WILD.toString());
        }
        return false;
    }

    public boolean hasFragmentTreasure()
    {
        return treasure != null && TreasureType.FRAGMENT.toString().equals(treasure.getType());
    }
}
