/*
 * Helpers for free-spin features whose wild symbols stay locked across spins. The round keeps a
 * WILD_LOCKED feature whose config lists, reel by reel, the locked row indices as strings, or
 * ["*"] for a reel with none. lockWilds turns newly landed wilds into "WILD" and records them, and
 * combineLockedWilds merges that record into the round's lock. loadWilds writes every locked
 * position onto the latest spin result.
 */
package lorvelia.domain.model.game.slot.feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;

abstract public class SlotFreeSpinLockingWildsFeature extends SlotFreeSpinFeature {

    /**
     * Overwrites the last spin result in place with the literal "WILD" at every locked row,
     * reading config reels in step with the result's reels and skipping "*" entries. Rows are
     * parsed with Integer.valueOf, so each must be a plain index within its reel.
     */
    protected void loadWilds(SlotRound round) {
        for (SlotFeature feature : round.getFeatures()) {
            if (feature.getType().equals("WILD_LOCKED")) {
                WildLockFeature wildFeature = (WildLockFeature) feature;
                int reelIndex = 0;
                for (List<String> config : wildFeature.getWildConfig()) {
                    for (String index : config) {
                        if (!index.equals("*")) {
                            // Overwrite Symbol with Wild since it is Locked
                            round
                                    .getLastSpinResult()
                                    .getReels()
                                    .get(reelIndex)
                                    .getSymbols()
                                    .set(Integer.valueOf(index), "WILD");
                        }
                    }
                    reelIndex++;
                }
            }
        }
    }

    /**
     * Returns only the positions newly locked on this spin, rewriting those symbols to "WILD" in
     * the result as it goes; rows already in the round's lock are left out. For example, reel [A,
     * W, B] with W a wild gives ["1"], or ["*"] if row 1 was already locked.
     */
    protected WildLockFeature lockWilds(GameConfig gameConfig, SlotRound round) {
        // Fetch results
        List<SpinnedReel> spinnedReel = round.getLastSpinResult().getReels();
        // This is the last WILD_LOCKED feature in the round, or null, in which case no row counts
        // as already locked.
        WildLockFeature wildLockFeature = this.getWildLockFeature(round);

        // Only a symbol named as a wild counts.
        List<String> lockSymbol = gameConfig.getWilds();

        List<List<String>> wildConfig = new ArrayList<>();
        int reelIndex = 0;
        for (SpinnedReel lastSpinnedReel : spinnedReel) {
            int rowIndex = 0;
            List<String> wilds = new ArrayList<>();
            for (String symbol : lastSpinnedReel.getSymbols()) {

                // Check whether Symbol is already locked
                boolean existingLock = wildLockFeature != null && wildLockFeature
                        .getWildConfig()
                        .get(reelIndex)
                        .contains(String.valueOf(rowIndex));

                if (lockSymbol.contains(symbol) && !existingLock) {
                    spinnedReel.get(reelIndex).getSymbols().set(rowIndex, "WILD");
                    wilds.add(String.valueOf(rowIndex));
                }

                rowIndex++;
            }

            if (wilds.isEmpty()) {
                // This inserts at reelIndex, which equals the current size, so it still appends.
                wildConfig.add(reelIndex, Arrays.asList("*"));
            } else {
                wildConfig.add(wilds);
            }

            reelIndex++;
        }

        return new WildLockFeature(wildConfig);
    }

    /**
     * Merges the new locks into the first WILD_LOCKED feature, reel by reel. An empty old reel
     * takes the new list, two non-empty reels are joined without duplicates and sorted as strings,
     * and a new ["*"] leaves the old reel unchanged. For example, old ["2"] with new ["0"] gives
     * ["0", "2"]. With no existing feature, the new one is stored as the round's lock.
     */
    protected void combineLockedWilds(SlotRound round, WildLockFeature lockWildsFeature) {
        // Get feature and combine
        for (SlotFeature feature : round.getFeatures()) {
            if (feature.getType().equals("WILD_LOCKED")) {

                // Reel lists are copied too, so the merge leaves earlier spins' records unchanged.
                WildLockFeature roundLocks = new WildLockFeature(((WildLockFeature) feature).getWildConfig().stream()
                        .map(ArrayList::new).collect(Collectors.toList()));

                int reelIndex = 0;
                for (List<String> config : roundLocks.getWildConfig()) {
                    if (config.contains("*")) {
                        // The list set here comes from lockWilds and is already in row order; the
                        // sort below acts on the old list that this replaces.
                        roundLocks
                                .getWildConfig()
                                .set(reelIndex, lockWildsFeature.getWildConfig().get(reelIndex));
                    } else {
                        // overwrite for new position if
                        // not existent in the new Spin
                        if (!lockWildsFeature.getWildConfig().get(reelIndex).contains("*")) {
                            // removeAll before addAll keeps each row only once in the merged reel.
                            config.removeAll(lockWildsFeature.getWildConfig().get(reelIndex));
                            config.addAll(lockWildsFeature.getWildConfig().get(reelIndex));
                        }
                    }
                    Collections.sort(config);
                    reelIndex++;
                }

                putFeatureInto(
                        "ROUND",
                        round.getFeatures(),
                        roundLocks
                );
                // Only the first WILD_LOCKED feature is merged, and putFeatureInto has just
                // replaced that same entry with the merged copy.
                return;
            }
        }

        putFeatureInto(
                "ROUND",
                round.getFeatures(),
                lockWildsFeature
        );
    }

    /**
     * Stores nothing when the feature is empty. "SPIN_RESULT" always appends; any other container
     * replaces the first WILD_LOCKED entry, or appends if none exists. On the append paths the
     * type is then added once to this feature's subfeatures, while the replace path returns before
     * that step.
     */
    protected void putFeatureInto(String container, List<SlotFeature> featureList, WildLockFeature lockWildsFeature) {
        if (!lockWildsFeature.isEmpty()) {
            if (container.equals("SPIN_RESULT")) {
                featureList.add(lockWildsFeature);
            } else {
                int index = 0;
                for (SlotFeature feature : featureList) {
                    if (feature.getType().equals("WILD_LOCKED")) {
                        featureList.set(index, lockWildsFeature);

                        // Element is replaced successfully
                        return;
                    }
                    index++;
                }

                // If not found add to the features instead
                featureList.add(lockWildsFeature);
            }

            // Subfeatures
            if (!this.getSubfeatures().contains(lockWildsFeature.getType())) {
                this.getSubfeatures().add(lockWildsFeature.getType());
            }

        }
    }

    /**
     * Returns the last matching feature, whereas combineLockedWilds and putFeatureInto act on the
     * first.
     */
    private WildLockFeature getWildLockFeature(SlotRound round) {
        WildLockFeature wildLockFeature = null;
        for (SlotFeature feature : round.getFeatures()) {
            if (feature.getType().equals("WILD_LOCKED")) {
                wildLockFeature = (WildLockFeature) feature;
            }
        }
        return wildLockFeature;
    }
}
