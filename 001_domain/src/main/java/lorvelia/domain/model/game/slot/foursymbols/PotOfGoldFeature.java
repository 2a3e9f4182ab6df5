/*
 * Awards a prize for each pot position. Each real row gets a random multiplier from 1 to 10 times
 * the default bet, and each "*" placeholder gets a zero prize, grouped per reel as given.
 * getTotalPrice sums these prizes, so it returns 0 before executeFeature runs. toJson writes the
 * type, the complete flag and the priced positions.
 */
package lorvelia.domain.model.game.slot.foursymbols;

import io.vertx.core.json.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.springframework.data.annotation.Transient;

public class PotOfGoldFeature extends SlotFeature {

    public PotOfGoldFeature(List<List<String>> potPositions){
        this.setType("POT_OF_GOLD");
        this.potPositions = potPositions;
    }

    /**
     * Excluded from Spring Data mapping; all draws come from here, not from the
     * RandomNumberGenerator argument.
     */
    @Transient
    private SecureRandom random = new SecureRandom();
    private List<List<String>> potPositions;
    /**
     * Filled by executeFeature; each call appends, so a second call would add another full set of
     * prices.
     */
    private List<List<PotOfGold>> potOfGolds = new ArrayList<>();

    @Override
    public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
        for(List<String> pos : this.potPositions) {
            List<PotOfGold> pogs = new ArrayList<>();

            for (String row : pos) {
                PotOfGold pog = new PotOfGold();

                if (!row.equals("*")) {
                    // nextInt(10) yields 0 to 9, so the multiplier is 1 to 10; a draw of 4 with a
                    // default bet of 20 gives a price of 100.
                    int potOfGoldMultiplier = random.nextInt(10)+1;
                    pog.setPrice(potOfGoldMultiplier * round.getSlotBet().getDefaultBetAmount());
                    pog.setPosition(row);
                } else {
                    pog.setPosition("*");
                    pog.setPrice(0L);
                }

                pogs.add(pog);
            }

            potOfGolds.add(pogs);
        }

        this.setComplete(true);
    }

    /**
     * Placeholders add 0, so pots priced 100 and 30 plus a "*" entry give 130.
     */
    public long getTotalPrice(){
        long totalPrice = 0;

        for(List<PotOfGold> pogs : this.potOfGolds){
            for(PotOfGold pog : pogs){
                totalPrice += pog.getPrice();
            }
        }

        return totalPrice;
    }

    @Override
    public JsonObject toJson() {
        final JsonObject feature = new JsonObject();
        final JsonObject featureState = new JsonObject();

        feature.put("type", getType());
        feature.put("complete", isComplete());

        featureState.put("positions", this.potOfGolds);
        feature.put("feature_state", featureState);

        return feature;
    }
}
