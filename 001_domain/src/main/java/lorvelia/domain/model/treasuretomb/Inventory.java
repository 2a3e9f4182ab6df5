/*
 * Counts fragments per type under the type's string name, and never stores a wild key. Adding a
 * wild fragment adds one to every non-wild type. Checking a planned forge and spending fragments
 * both treat a wild fragment as a legendary one.
 */
package lorvelia.domain.model.treasuretomb;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;

public class Inventory
{
    /**
     * Maps fragment type name to count. A missing key means zero.
     */
    private Map<String, Integer> fragmentsCounter;

    public Inventory()
    {
        fragmentsCounter = new HashMap<>();
    }

    /**
     * Returns this so calls can be chained.
     */
    public Inventory add(FragmentRelic fragmentRelic)
    {
        if(isWildFragment(fragmentRelic))
        {
            for(FragmentType type : FragmentType.values())
            {
                if (!FragmentType.WILD.equals(type))
                {
                    addFragment(type.toString());
                }
            }
        }
        else
        {
            addFragment(fragmentRelic.getFragmentType().toString());
        }
        return this;
    }

    private void addFragment(String fragment)
    {
        int counter = fragmentsCounter.get(fragment) == null ? 0 : fragmentsCounter.get(fragment);
        fragmentsCounter.put(fragment, ++counter);
    }

    private boolean isWildFragment(FragmentRelic fragmentRelic)
    {
        return FragmentType.WILD.equals(fragmentRelic.getFragmentType());
    }

    public Map<String, Integer> getFragments()
    {
        // Returns a copy, so callers cannot change the counts through it.
        return new HashMap<>(fragmentsCounter);
    }

    /**
     * Lists every non-wild type in enum order, with 0 for types never added.
     */
    public JsonArray getFragmentsAsArray()
    {
        JsonArray array = new JsonArray();
        for (FragmentType type : FragmentType.values())
        {
            if (type != FragmentType.WILD)
            {
                JsonObject json = new JsonObject();
                json.put("type", type.toString());
                json.put("count", fragmentsCounter.get(type.toString()) == null ? 0 : fragmentsCounter.get(type.toString()));
                array.add(json);
            }
        }
        return array;
    }

    /**
     * Spends from a copy so the real counts stay unchanged. For example, with RARE at 1, asking
     * for two RARE fragments finds 0 on the second and returns false.
     */
    public boolean hasEnoughFragments(FragmentRelic[] relicsToForge)
    {
        Map<String, Integer> remainingCounts = new HashMap<>(fragmentsCounter);
        for (FragmentRelic fragment : relicsToForge)
        {
            int count = getCount(fragment, remainingCounts);
            if (count <= 0)
            {
                return false;
            }
            String key = getKey(fragment);
            remainingCounts.put(key, --count);
        }
        return true;
    }

    /**
     * A single wild fragment adds one per non-wild type, so it raises this total by more than one.
     */
    public int getTotalFragmentCount()
    {
        int total = 0;
        for (int count : fragmentsCounter.values())
        {
            total += count;
        }
        return total;
    }

    /**
     * Wild fragments are counted against the legendary key.
     */
    private String getKey(FragmentRelic fragmentRelic)
    {
        if (fragmentRelic.getFragmentType().equals(FragmentType.WILD))
        {
            return FragmentType.LEGENDARY.toString();
        }
        return fragmentRelic.getSubtype();
    }

    private int getCount(FragmentRelic fragmentRelic, Map<String, Integer> counter)
    {
        String key = getKey(fragmentRelic);
        return counter.get(key) == null ? 0 : counter.get(key);
    }

    /**
     * Does not check the counts, so it should follow a true hasEnoughFragments result. Otherwise
     * counts can go below zero.
     */
    public void use(FragmentRelic[] fragments)
    {
        for (FragmentRelic fragment : fragments)
        {
            int count = getCount(fragment, fragmentsCounter);
            fragmentsCounter.put(getKey(fragment), --count);
        }
    }
}
