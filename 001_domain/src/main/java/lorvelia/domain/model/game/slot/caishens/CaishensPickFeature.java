/*
 * Resolves the player's pick in the Caishens bonus by matching the round's selected choice id
 * against the configured options. The matched option starts a CaishensFreeSpinFeature carrying its
 * spin count and settings, which is added to the round. An unknown id ends in a 400
 * ValidationException and leaves the feature incomplete. toJson reports every option id and the
 * picked one.
 */
package lorvelia.domain.model.game.slot.caishens;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.ValidationHelper;

public class CaishensPickFeature extends SlotFeature {
    private List<CaishensChoice> choiceList;
    private CaishensChoice selectedChoice;

    public List<CaishensChoice> getChoiceList() {
        return this.choiceList;
    }

    public void setChoiceList(List<CaishensChoice> choiceList) {
        this.choiceList = choiceList;
    }

    /**
     * Returns the option matched by executeFeature, or null before a successful pick.
     */
    public CaishensChoice getSelectedChoices() {
        return this.selectedChoice;
    }

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        // The first option with a matching id wins; the break skips any later duplicates.
        for (CaishensChoice choice : this.choiceList) {
            if (choice.getChoiceId().equals(round.getSelectedChoice())) {
                this.selectedChoice = choice;
                CaishensFreeSpinFeature freeSpinFeature = new CaishensFreeSpinFeature();
                freeSpinFeature.setType("FREE_SPIN");
                freeSpinFeature.addFreeSpins(choice.getSpins());
                freeSpinFeature.setSelectedChoice(this.selectedChoice);
                round.addFeature(freeSpinFeature);
                // Clears the features triggered on the last spin so that only the new free spin
                // feature is reported for it.
                round.getLastSpinResult().getFeatureTriggered().clear();
                round.getLastSpinResult().getFeatureTriggered().add(freeSpinFeature);
                break;
            }
        }

        // selectedChoice is a field, so a match from an earlier call would also pass this check.
        if (this.selectedChoice != null) {
            this.setComplete(true);
        } else {
            String errorMessage = ValidationHelper.createJsonMessage("Choice does not exists.", "400-8");
            throw new ValidationException(400, errorMessage);
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject feature = new JsonObject();
        JsonObject featureDetail = new JsonObject();
        List<String> choicesString = new ArrayList<>();
        List<String> selectedChoicesString = new ArrayList<>();
        feature.put("type", this.getType());
        feature.put("complete", this.isComplete());
        // Before a pick, selectedChoices is written as an empty list rather than left out.
        if (this.selectedChoice != null) {
            selectedChoicesString.add(this.selectedChoice.getChoiceId());
        }

        featureDetail.put("selectedChoices", selectedChoicesString);
        for (CaishensChoice choice : this.choiceList) {
            choicesString.add(choice.getChoiceId());
        }

        featureDetail.put("choices", choicesString);
        feature.put("feature_state", featureDetail);
        return feature;
    }
}
