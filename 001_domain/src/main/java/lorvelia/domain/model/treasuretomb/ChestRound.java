/*
 * One chest-opening round, persisted in the shared round collection under its own type alias.
 * newInstance sets up the bet and may mark one chest id as wild. openChest is then called once per
 * chest, up to five times, and each call adds the value of what it finds to the round win.
 * forgeRelicsWithSameRarity then groups the fragment chests by type, and a usable group adds a
 * completed relic's payout on top.
 */
package lorvelia.domain.model.treasuretomb;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.enums.treasuretomb.RelicType;
import lorvelia.domain.model.treasuretomb.config.ChestRandomConfig;
import lorvelia.domain.model.treasuretomb.config.CompletedRelicConfig;
import lorvelia.domain.model.treasuretomb.config.Selectable;
import lorvelia.domain.model.treasuretomb.config.TreasureTombConfig;
import lorvelia.domain.model.treasuretomb.treasures.CompletedRelic;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.math3.random.MersenneTwister;
import org.apache.kafka.common.errors.InvalidRequestException;
import org.springframework.data.annotation.Transient;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "TREASURETOMBROUND")
@TypeAlias("CHESTROUND")
@CompoundIndex(def = "{partnerCode : 1, playerId : 1}", unique = false)
public class ChestRound extends TreasureTombRound
{
    /**
     * Not persisted, so a round loaded from storage has a null wild chest id.
     */
    @Transient
    private String wildChest = null;

    /**
     * Opened chests in opening order. addToChests allows at most five.
     */
    private List<Chest> chests = new ArrayList<>();
    private Treasure autoForgingResult = null;
    /**
     * The chests consumed by the last matching fragment group.
     */
    private List<Chest> usedChests = new ArrayList<>();
    /**
     * Fragment chests that were not consumed by forging.
     */
    private List<Chest> leftOverChestFragment = new ArrayList<>();
    /**
     * Set once the wild chest has been opened. After that, that id no longer yields a wild
     * fragment.
     */
    private boolean hasWildFragment;

    private ChestRound()
    {
    }

    /**
     * initialize must run first, because the round's bet and config come from it.
     */
    public static ChestRound newInstance(TreasureTombConfig config, MersenneTwister twister, long bet)
    {
        ChestRound round = new ChestRound();
        round.initialize(config, bet);
        round.randomizeWildChest(twister);

        return round;
    }

    /**
     * There is a 10% chance (nextInt(100) < 10) of naming a wild chest. Its id is "row-col", with
     * row 0–2 and col 0–3, for example "1-3".
     */
    private void randomizeWildChest(MersenneTwister twister)
    {
        if (wildChest == null && twister.nextInt(100) < 10)
        {
            wildChest = twister.nextInt(3) + "-" + twister.nextInt(4);
        }
    }

    /**
     * A wild chest yields the wild fragment only the first time. Otherwise two draws from 0–9999
     * pick a table entry and then a treasure inside it. A null entry leaves the chest empty, with
     * a null treasure and no win added.
     */
    public Chest openChest(String id, MersenneTwister twister)
    {
        Treasure treasure = null;
        if (id.equals(wildChest) && !hasWildFragment)
        {
            treasure = new FragmentRelic(FragmentType.WILD);
            hasWildFragment = true;
        }
        else
        {
            long random = twister.nextLong(10000);
            Selectable<Treasure> selectable = ChestRandomConfig.getInstance().select(random);
            if (selectable != null)
            {
                random = twister.nextLong(10000);
                treasure = selectable.select(random);
                addToRoundWin(treasure.calculateWin(getBet()));
            }
        }
        return addToChests(new Chest(id, treasure));
    }

    /**
     * Uses only the fragment chests opened so far, and returns null when no group qualifies.
     */
    public Treasure forgeRelicsWithSameRarity()
    {
        List<Chest> fragmentChests  = new ArrayList<>();
        for (Chest chest : chests)
        {
            if (chest.hasFragmentTreasure())
            {
                fragmentChests.add(chest);
            }
        }
        findChestsFragmentsToMerge(fragmentChests);
        return autoForgingResult;
    }

    /**
     * Checks the fragment types in enum order. A type qualifies with three or more chests, or with
     * exactly two while the wild fragment is held.
     */
    private void findChestsFragmentsToMerge(List<Chest> fragmentChests)
    {
        for (FragmentType fragment : FragmentType.values())
        {
            List<Chest> tempUsedChests = new ArrayList<>();
            for (Chest chest : fragmentChests)
            {
                if (fragment.toString().equals(chest.getTreasure().getSubtype()))
                {
                    tempUsedChests.add(chest);
                }
            }
            if ((tempUsedChests.size() >= 3) || (tempUsedChests.size() == 2 && hasWildFragment) )
            {
                setUsedChests(tempUsedChests, fragment.toString(), fragmentChests);
            }
            else
            {
                tempUsedChests.clear();
            }
            // Removes a qualifying group's chests from the pool. A group that does not qualify was
            // cleared first, so nothing is removed for it.
            fragmentChests.removeAll(tempUsedChests);
            // Fewer than three chests left cannot form another group, so the loop stops early.
            if (fragmentChests.size() < 3)
            {
                break;
            }
        }
        // Whatever stays in the pool is kept as leftover fragments.
        leftOverChestFragment.addAll(fragmentChests);
    }

    /**
     * Each qualifying type overwrites usedChests and the forging result, and adds its payout to
     * the round win again.
     */
    private void setUsedChests(List<Chest> tempUsedChests, String fragment, List<Chest> fragmentChests)
    {
        if (tempUsedChests.size() >= 3)
        {
            // Trims the group to its first three chests. For example, five chests lose the last
            // two.
            for (int counter = tempUsedChests.size() - 3; counter > 0; counter--)
            {
                tempUsedChests.remove(tempUsedChests.size() - 1);
            }
            usedChests = new ArrayList<>(tempUsedChests);
        }
        else if (tempUsedChests.size() == 2 && hasWildFragment)
        {
            // Completes a pair with the wild chest taken from the remaining fragment chests.
            tempUsedChests.add(findWildChest(fragmentChests));
            usedChests = new ArrayList<>(tempUsedChests);
        }
        else
        {
            usedChests = new ArrayList<>();
        }

        setAutoForgingResult(fragment);
    }

    private void setAutoForgingResult(String fragment)
    {
        RelicType formedRelic = RelicType.fromFragment(fragment);
        autoForgingResult = new CompletedRelic(formedRelic, CompletedRelicConfig.getPayout(formedRelic));
        // The win is the bet times the relic payout, cast to long, which truncates it. For
        // example, 100 × 2.5 gives 250.
        addToRoundWin((long) (getBet() * autoForgingResult.getPayout()));
    }

    private Chest findWildChest(List<Chest> chests)
    {
        for (Chest chest : chests)
        {
            if (chest.hasWildFragment())
            {
                return chest;
            }
        }
        return null;
    }

    /**
     * A sixth chest throws InvalidRequestException, and the chest is not stored.
     */
    private Chest addToChests(Chest chest)
    {
        if (chests.size() == 5)
        {
            throw new InvalidRequestException("All chests have been opened!");
        }
        chests.add(chest);
        return chest;
    }

    public List<Chest> getChests()
    {
        return chests;
    }

    public String getWildChest()
    {
        return wildChest;
    }

    public Treasure getAutoForgingResult()
    {
        return autoForgingResult;
    }

    public List<Chest> getLeftOverChestFragment()
    {
        return leftOverChestFragment;
    }

    public boolean hasWildFragment()
    {
        return hasWildFragment;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Linear scan over the opened chests, matching by id.
     */
    public boolean isChestOpened(String chestId)
    {
        for (Chest chest : chests)
        {
            if (chest.getId().equals(chestId))
            {
                return true;
            }
        }
        return false;
    }

    public List<Chest> getUsedChests()
    {
        return usedChests;
    }

    public boolean isHasWildFragment()
    {
        return hasWildFragment;
    }
}
