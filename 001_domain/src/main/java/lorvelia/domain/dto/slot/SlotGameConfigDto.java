/*
 * Mutable holder for a slot game's fixed settings: a type string, auto-spin choices, the bet
 * denominations, a line count, a default denomination index and the payline definitions. It has a
 * no-argument constructor and plain getters and setters, and SlotInitDto pairs it with a
 * SlotStateDto.
 */
package lorvelia.domain.dto.slot;

import java.util.List;

public class SlotGameConfigDto {
    private String gameType;
    private List<Integer> autoSpinConfig;
    private List<Long> betDenominations;
    private int numberOfLines;
    /**
     * Kept as whatever int the caller gives; nothing here checks it against the size of
     * betDenominations.
     */
    private int defaultBetDenomIdx;
    private List<SlotPaylineDto> paylines;

    public SlotGameConfigDto() {
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public List<Integer> getAutoSpinConfig() {
        return autoSpinConfig;
    }

    public void setAutoSpinConfig(List<Integer> autoSpinConfig) {
        this.autoSpinConfig = autoSpinConfig;
    }

    public List<Long> getBetDenominations() {
        return betDenominations;
    }

    public void setBetDenominations(List<Long> betDenominations) {
        this.betDenominations = betDenominations;
    }

    public int getNumberOfLines() {
        return numberOfLines;
    }

    public void setNumberOfLines(int numberOfLines) {
        this.numberOfLines = numberOfLines;
    }

    public int getDefaultBetDenomIdx() {
        return defaultBetDenomIdx;
    }

    public void setDefaultBetDenomIdx(int defaultBetDenomIdx) {
        this.defaultBetDenomIdx = defaultBetDenomIdx;
    }

    public List<SlotPaylineDto> getPaylines() {
        return paylines;
    }

    public void setPaylines(List<SlotPaylineDto> paylines) {
        this.paylines = paylines;
    }
}
