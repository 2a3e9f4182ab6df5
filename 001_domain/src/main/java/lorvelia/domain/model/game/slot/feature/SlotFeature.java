/*
 * Abstract base for slot round features. It holds the type tag, the completion flag, the jackpot
 * fields and the subfeature names shared by all subclasses. Jackson writes and reads a "clazz"
 * property naming the concrete subtype, resolved through the names in the JsonSubTypes list, so a
 * subtype missing from that list cannot be read back by name. Subclasses do their work in
 * executeFeature, given the round, game, config and RNG, and build their client view in toJson.
 */
package lorvelia.domain.model.game.slot.feature;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.vertx.core.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.caishens.CaishensFreeSpinFeature;
import lorvelia.domain.model.game.slot.caishens.CaishensPickFeature;
import lorvelia.domain.model.game.slot.catkingdom.CatKingdomFeature;
import lorvelia.domain.model.game.slot.feature.progressivejackpot.ProgressiveJackpotFeature;
import lorvelia.domain.model.game.slot.foursymbols.FourSymbolsFreeSpinFeature;
import lorvelia.domain.model.game.slot.ganeshblessing.GaneshBlessingFreeSpinFeature;
import lorvelia.domain.model.game.slot.goldenboyjadegirl.GoldenBoyAndJadeGirlFeature;
import lorvelia.domain.model.game.slot.savannahking.SavannahKingFeature;
import lorvelia.domain.model.game.slot.solfire.SolfireSuperBoosterFeature;
import lorvelia.domain.model.game.slot.vacationinbali.VacationInBaliFeature;
import lorvelia.domain.model.game.slot.vikings.VikingsFeature;
import lorvelia.domain.rng.RandomNumberGenerator;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "clazz"
)
@JsonSubTypes(value = {
        @JsonSubTypes.Type(value=ProgressiveJackpotFeature.class, name="PROGRESSIVE_JACKPOT"),
        @JsonSubTypes.Type(value=SavannahKingFeature.class, name="SK"),
        @JsonSubTypes.Type(value=CaishensPickFeature.class, name="CAISHENS_PICK"),
        @JsonSubTypes.Type(value=CaishensFreeSpinFeature.class, name="CAISHENS_FREE_SPIN"),
        @JsonSubTypes.Type(value=WildBooster.class, name="WILD_BOOSTER"),
        @JsonSubTypes.Type(value= VikingsFeature.class, name="VIKINGS"),
        @JsonSubTypes.Type(value= CatKingdomFeature.class, name="CAT_KINGDOM"),
        @JsonSubTypes.Type(value= VacationInBaliFeature.class, name="VACATION_IN_BALI"),
        @JsonSubTypes.Type(value = GaneshBlessingFreeSpinFeature.class, name = "GANESH"),
        @JsonSubTypes.Type(value = GoldenBoyAndJadeGirlFeature.class, name = "GOLDEN_BOY_AND_JADE_GIRL"),
        @JsonSubTypes.Type(value = FourSymbolsFreeSpinFeature.class, name = "FOUR_SYMBOLS"),
        @JsonSubTypes.Type(value = SolfireSuperBoosterFeature.class,name = "SOLFIRE_SUPER_BOOSTER")
})
abstract public class SlotFeature implements Serializable {

    // The locking-wilds code finds features by comparing this tag to "WILD_LOCKED" and then casts
    // them, so any feature carrying that tag must be a WildLockFeature.
    private String type;

    // Starts false; RetriggerFeature's JSON reports complete as true regardless of this field.
    private boolean complete;

    // The jackpot fields start as 0, an empty symbol and 0 until they are set.
    private int jackpotPosition;
    private String jackpotSymbol;
    private long jackpotPrize;

    // Subfeatures
    private List<String> subfeatures;

    // Gives non-null defaults, so the symbol and subfeature getters return null only if a setter
    // has passed null.
    public SlotFeature() {
        this.jackpotSymbol = "";
        this.subfeatures = new ArrayList<>();
    }

    // Must be override
    abstract public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,RandomNumberGenerator randomNumberGenerator);
    // Builds the client JSON with Vert.x; this is separate from the Jackson form that the
    // annotations above control.
    abstract public JsonObject toJson();

    // Getter/Setter
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getJackpotPosition() {
        return jackpotPosition;
    }

    public void setJackpotPosition(int jackpotPosition) {
        this.jackpotPosition = jackpotPosition;
    }

    public String getJackpotSymbol() {
        return jackpotSymbol;
    }

    public void setJackpotSymbol(String jackpotSymbol) {
        this.jackpotSymbol = jackpotSymbol;
    }

    public long getJackpotPrize() {
        return jackpotPrize;
    }

    public void setJackpotPrize(long jackpotPrize) {
        this.jackpotPrize = jackpotPrize;
    }

    public List<String> getSubfeatures() {
        return subfeatures;
    }

    // Replaces the whole list; the locking-wilds putFeatureInto adds type names to whatever list
    // is held here.
    public void setSubfeatures(List<String> subfeatures) {
        this.subfeatures = subfeatures;
    }
}
