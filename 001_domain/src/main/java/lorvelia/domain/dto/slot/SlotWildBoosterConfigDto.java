/*
 * Holds bet settings: the bet denominations, a per-line bet and a line count, all required by the
 * only constructor and changeable afterwards through setters.
 */
package lorvelia.domain.dto.slot;

import java.util.List;

public class SlotWildBoosterConfigDto {
    private List<Long> betDenominations;
    /**
     * Boxed Double and Integer, so either may be passed as null; the getters then return null, and
     * unboxing that value throws NullPointerException.
     */
    private Double betPerLine;
    private Integer line;

    public SlotWildBoosterConfigDto(List<Long> betDenominations, Double betPerLine, Integer line) {
        this.betDenominations = betDenominations;
        this.betPerLine = betPerLine;
        this.line = line;
    }

    public List<Long> getBetDenominations() {
        return betDenominations;
    }

    public void setBetDenominations(List<Long> betDenominations) {
        this.betDenominations = betDenominations;
    }

    public Double getBetPerLine() {
        return betPerLine;
    }

    public void setBetPerLine(Double betPerLine) {
        this.betPerLine = betPerLine;
    }

    public Integer getLine() {
        return line;
    }

    public void setLine(Integer line) {
        this.line = line;
    }
}
