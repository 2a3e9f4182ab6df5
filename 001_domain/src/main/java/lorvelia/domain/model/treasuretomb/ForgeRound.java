/*
 * A forging round that turns three chosen fragments into at most one completed relic. One fragment
 * is drawn to decide the relic type, and the type's pay-table value sets both the odds of success
 * and the payout multiplier.
 */
package lorvelia.domain.model.treasuretomb;

import java.util.EnumMap;
import java.util.Map;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.enums.treasuretomb.RelicType;
import lorvelia.domain.model.treasuretomb.config.TreasureTombConfig;
import lorvelia.domain.model.treasuretomb.treasures.CompletedRelic;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;

import org.apache.commons.math3.random.MersenneTwister;
import org.springframework.data.annotation.Transient;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "TREASURETOMBROUND")
@TypeAlias("FORGINGROUND")
@CompoundIndex(def = "{partnerCode : 1, playerId : 1}", unique = false)
public class ForgeRound extends TreasureTombRound
{
    /**
     * forge reads indexes 0–2, so the array needs at least three entries.
     */
    private FragmentRelic[] fragments;
    private CompletedRelic forgingResult;

    /**
     * Each value is both the 1-in-N success odds and the payout multiplier for that relic type.
     */
    @Transient private static final Map<RelicType, Integer> PAYTABLE = new EnumMap<>(RelicType.class);

    static
    {
        PAYTABLE.put(RelicType.UNCOMMON, 5);
        PAYTABLE.put(RelicType.RARE, 10);
        PAYTABLE.put(RelicType.EPIC, 20);
        PAYTABLE.put(RelicType.LEGENDARY, 50);
    }

    private ForgeRound()
    {
    }

    public static ForgeRound newInstance(TreasureTombConfig config, long bet, FragmentRelic[] fragments)
    {
        ForgeRound round = new ForgeRound();
        round.initialize(config, bet);
        round.fragments = fragments;
        return round;
    }

    /**
     * Returns null on failure, unless a result was already set by an earlier call. For example, a
     * RARE draw succeeds with chance 1/10 × 97/100 = 9.7% and pays the bet times 10.
     */
    public CompletedRelic forge(MersenneTwister twister)
    {
        // Stage 1 selection
        int random = twister.nextInt(3);
        FragmentRelic treasure = fragments[random];
        // A wild fragment counts as legendary. The resolved type must be one of the four keys in
        // the pay table, because its value is unboxed below.
        RelicType relic = RelicType.fromFragment(FragmentType.WILD == treasure.getFragmentType() ? FragmentType.LEGENDARY.toString() : treasure.getSubtype());

        // Stage 2 success or failure
        random = twister.nextInt(PAYTABLE.get(relic));
        if (random == 0)
        {
            // Stage 3
            random = twister.nextInt(100);
            if (random < 97)
            {
                forgingResult = new CompletedRelic(relic, relic.getRarity().getRandomItem().toString(), PAYTABLE.get(relic));
                addToRoundWin((long) (getBet() * forgingResult.getPayout()));
            }
        }

        return forgingResult;
    }

    public FragmentRelic[] getFragments()
    {
        return fragments;
    }

    public CompletedRelic getForgingResult()
    {
        return forgingResult;
    }
}
