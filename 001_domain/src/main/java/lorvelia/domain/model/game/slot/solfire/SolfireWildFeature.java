/*
 * For each wild payline win in the last spin, records the line number, its wild multiplier and
 * which of the line's positions show a wild symbol, then adds itself to the spin's triggered
 * features. buildWildConfig walks the line reel by reel and looks up each row index in that reel's
 * spun symbols against the config's wild list. toJson reports the collected details as a feature
 * that is always complete.
 */
package lorvelia.domain.model.game.slot.solfire;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotPaylineData;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class SolfireWildFeature extends SlotFeature {
    public SolfireWildFeature() {
        setType("SINGLE_LINE_WILD_MULTIPLIER");
    }

    /**
     * Grows on every executeFeature call; SolfireResultFilter builds a new instance per spin, so
     * each instance holds the lines of one spin.
     */
    private List<SingleLineWildMultiplierDetails> singleLineWildMultiplierDetails = new ArrayList<>();

    @Override
    public void executeFeature(
        SlotRound round,
        Game game,
        GameConfig gameConfig,
        RandomNumberGenerator randomNumberGenerator
    ) {
        for(SlotPaylineData slotPaylineData : round.getLastSpinResult().getReelWins()) {
            if(slotPaylineData.isWildWin()) {
                SingleLineWildMultiplierDetails detail = new SingleLineWildMultiplierDetails();
                detail.setLineNumber(slotPaylineData.getLineNumber());
                // The cast drops any fractional part of the payline's multiplier.
                detail.setWildMultiplier((int)slotPaylineData.getWildMultiplier());
                detail.setWildConfig(buildWildConfig(
                    slotPaylineData.getLineConfig(),
                    round.getLastSpinResult().getReels(),
                    gameConfig.getWilds()
                ));
                singleLineWildMultiplierDetails.add(detail);
            }
        }
        // Added even when no wild win was found, and in that case the details list is empty.
        round.getLastSpinResult().getFeatureTriggered().add(this);
    }

    /**
     * The reel index is the position in lineConfig, so lineConfig must not have more entries than
     * there are reels. Example: line [["1"],["0"],["*"]], where reel 0 row 1 is a wild and reel 1
     * row 0 is not, gives [["1"],["*"],["*"]].
     */
    private List<List<String>> buildWildConfig(List<List<String>> lineConfig, List<SpinnedReel> reels, List<String> wilds) {
        List<List<String>> wildConfig = new ArrayList<>();
        for(int lineConfigCounter = 0; lineConfigCounter < lineConfig.size(); lineConfigCounter++) {
            List<String> wildConfigDetail = new ArrayList<>();
            SpinnedReel spinnedReel = reels.get(lineConfigCounter);
            // Any entry other than "*" that is not numeric throws NumberFormatException, and an
            // index beyond the reel's rows throws IndexOutOfBoundsException.
            for(String lineConfigDetail : lineConfig.get(lineConfigCounter)) {
                // Indices are stored as strings; the "*" padding of a short line is no position.
                if(!lineConfigDetail.equals("*")
                        && wilds.contains(spinnedReel.getSymbols().get(Integer.parseInt(lineConfigDetail)))) {
                    wildConfigDetail.add(lineConfigDetail);
                } else {
                    wildConfigDetail.add("*");
                }
            }
            wildConfig.add(wildConfigDetail);
        }
        return wildConfig;
    }

    @Override
    public JsonObject toJson() {
        JsonObject feature = new JsonObject();
        JsonObject featureState = new JsonObject();
        feature.put("type", getType());
        // Always reported as complete, since the feature has no later steps.
        feature.put("complete", true);
        feature.put("feature_state", featureState);
        featureState.put("single_line_wild_multiplier_details", singleLineWildMultiplierDetails);
        return feature;
    }

    public List<SingleLineWildMultiplierDetails> getSingleLineWildMultiplierDetails() {
        return singleLineWildMultiplierDetails;
    }
}
