/*
 * Carries one spin's outcome: a causality string, the reels, the line wins, one scatter win,
 * triggered features as Vert.x JsonObject values and the total win amount. SlotStateDto holds one
 * of these, and each part is set separately through its setter.
 */
package lorvelia.domain.dto.slot;

import io.vertx.core.json.JsonObject;

import java.util.List;

public class SlotSpinResultDto {
    private String causality;
    private List<SlotReelDto> reels;
    private List<SlotPaylineDataDto> reelWins;
    /**
     * A single object rather than a list, so a result holds at most one scatter win; it is null
     * until set.
     */
    private SlotScatterWinDto scatterWin;
    private List<JsonObject> featuresTriggered;
    private long winAmount;

    public SlotSpinResultDto() {
    }

    public String getCausality() {
        return causality;
    }

    public void setCausality(String causality) {
        this.causality = causality;
    }

    public List<SlotReelDto> getReels() {
        return reels;
    }

    public void setReels(List<SlotReelDto> reels) {
        this.reels = reels;
    }

    public List<SlotPaylineDataDto> getReelWins() {
        return reelWins;
    }

    public void setReelWins(List<SlotPaylineDataDto> reelWin) {
        this.reelWins = reelWin;
    }

    public SlotScatterWinDto getScatterWin() {
        return scatterWin;
    }

    public void setScatterWin(SlotScatterWinDto scatterWin) {
        this.scatterWin = scatterWin;
    }

    public List<JsonObject> getFeaturesTriggered() {
        return featuresTriggered;
    }

    public void setFeatureTriggered(List<JsonObject> featuresTriggered) {
        this.featuresTriggered = featuresTriggered;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }
}
