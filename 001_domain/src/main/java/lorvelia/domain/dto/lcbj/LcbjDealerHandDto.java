/*
 * Dealer-hand view for output: a card list plus status and totals, with hardTotal written as
 * hard_total when Jackson serialises it.
 */
package lorvelia.domain.dto.lcbj;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class LcbjDealerHandDto {
    /**
     * Starts as an empty list and has no setter, so callers add cards to the list that getCards
     * returns.
     */
    private List<LcbjCardDto> cards = new ArrayList<>();
    private String status;
    /**
     * The totals are Integer, so they stay null until set.
     */
    private Integer total;
    @JsonProperty("hard_total")
    private Integer hardTotal;

    public List<LcbjCardDto> getCards() {
        return cards;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public Integer getTotal() {
        return total;
    }
    public void setTotal(Integer total) {
        this.total = total;
    }
    public Integer getHardTotal() {
        return hardTotal;
    }
    public void setHardTotal(Integer hardTotal) {
        this.hardTotal = hardTotal;
    }
}
