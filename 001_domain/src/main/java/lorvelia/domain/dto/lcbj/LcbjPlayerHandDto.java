/*
 * JSON view of one player hand for the lcbj game: its cards, totals, result and status, the bet,
 * insurance and double-down amounts, win and payout, plus the lucky-cat flag, a dice list and a
 * paw count. Jackson writes several of these under snake_case names through @JsonProperty, while
 * the rest keep their Java names.
 */
package lorvelia.domain.dto.lcbj;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class LcbjPlayerHandDto {
    /**
     * The boxed Integer and Long fields stay null until set, so an absent value can be told apart
     * from zero in the JSON, unlike the primitive luckyCat and pawNumb, which default to false and
     * 0.
     */
    private Integer index;
    @JsonProperty("lucky_cat")
    private boolean luckyCat;
    private List<Boolean> dices;
    @JsonProperty("paw_numb")
    private int pawNumb;
    /**
     * Starts as an empty list, so a new hand serializes its cards as an empty array and getCards
     * can be appended to at once; setCards replaces it with the caller's reference, which may be
     * null.
     */
    private List<LcbjCardDto> cards = new ArrayList<>();
    private Integer total;
    @JsonProperty("hard_total")
    private Integer hardTotal;
    /**
     * Result and status are free strings here, so nothing in this class limits them to the
     * HandResult or HandStatus names.
     */
    private String result;
    private String status;
    
    @JsonProperty("base_bet_amount")
    private Long baseBetAmount;                        // tiền bet
    @JsonProperty("insurance_amount")
    private Long insuranceAmount;
    @JsonProperty("double_down_amount")
    private Long doubleDownAmount;
    private Long win;
    private Long payout;
    
    public Integer getIndex() {
        return index;
    }
    public void setIndex(Integer index) {
        this.index = index;
    }
    public boolean isLuckyCat() {
        return luckyCat;
    }
    public void setLuckyCat(boolean luckycat) {
        this.luckyCat = luckycat;
    }
    public List<Boolean> getDices() {
        return dices;
    }
    public void setDices(List<Boolean> dices) {
        this.dices = dices;
    }
    public int getPawNumb() {
        return pawNumb;
    }
    public void setPawNumb(int pawNumb) {
        this.pawNumb = pawNumb;
    }
    public List<LcbjCardDto> getCards() {
        return cards;
    }
    
    public void setCards(List<LcbjCardDto> cards) {
        this.cards = cards;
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
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public Long getBaseBetAmount() {
        return baseBetAmount;
    }
    public void setBaseBetAmount(Long baseBetAmount) {
        this.baseBetAmount = baseBetAmount;
    }
    public Long getInsuranceAmount() {
        return insuranceAmount;
    }
    public void setInsuranceAmount(Long insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }
    public Long getDoubleDownAmount() {
        return doubleDownAmount;
    }
    public void setDoubleDownAmount(Long doubleDownAmount) {
        this.doubleDownAmount = doubleDownAmount;
    }
    public Long getWin() {
        return win;
    }
    public void setWin(Long win) {
        this.win = win;
    }
    public Long getPayout() {
        return payout;
    }
    public void setPayout(Long payout) {
        this.payout = payout;
    }
    
}
