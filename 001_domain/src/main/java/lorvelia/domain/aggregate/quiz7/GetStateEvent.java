/*
 * Snapshot event for a GET_STATE request, holding player id, currency, balance, the chips list,
 * maxBet, payout multipliers per card colour, symbol frequencies, history and the current inning.
 * Instances are made only through the nested builder, which stamps the event type and the creation
 * time up front. Its setters then fill the fields one call at a time. Lists, the map and the
 * inning object are stored by reference, so later changes by the caller show in the event.
 */
package lorvelia.domain.aggregate.quiz7;

import java.util.List;
import java.util.Map;

import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.dto.quiz7.Q7InningDto;
import lorvelia.domain.model.game.Q7GameConfig;
import lorvelia.domain.model.quiz7.SymbolFrequencies;

public class GetStateEvent extends Q7Event {
    
    private String playerId;
    private String currency;
    private long balance;
    private List<Long> chips;
    private long maxBet;
    /**
     * Keyed by card colour; the getter hands back the same map that was passed in.
     */
    private Map<Q7GameConfig.CardColor, Double> payoutMultipliers;
    private SymbolFrequencies symbolFrequencies;
    private List<String> history;
    private Q7InningDto currentInning;

    /**
     * Private so that only the builder creates instances; the public setters still allow changes
     * afterwards.
     */
    private GetStateEvent(){}

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    
    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public List<Long> getChips() {
        return chips;
    }

    public void setChips(List<Long> chips) {
        this.chips = chips;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public Map<Q7GameConfig.CardColor, Double> getPayoutMultipliers() {
        return payoutMultipliers;
    }

    public void setPayoutMultipliers(Map<Q7GameConfig.CardColor, Double> payoutMultipliers) {
        this.payoutMultipliers = payoutMultipliers;
    }

    public SymbolFrequencies getSymbolFrequencies() {
        return symbolFrequencies;
    }

    public void setSymbolFrequencies(SymbolFrequencies symbolFrequencies) {
        this.symbolFrequencies = symbolFrequencies;
    }

    public List<String> getHistory() {
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public Q7InningDto getCurrentInning() {
        return currentInning;
    }

    public void setCurrentInning(Q7InningDto currentInning) {
        this.currentInning = currentInning;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public static GetStateEventBuilder builder(){
        return new GetStateEventBuilder();
    }

    /**
     * Wraps one event instance that every setter writes into directly.
     */
    public static class GetStateEventBuilder{
        private GetStateEvent getStateEvent;

        public GetStateEventBuilder() {
            this.getStateEvent = new GetStateEvent();
            this.getStateEvent.setEvent(GET_STATE);
            // The timestamp is taken when the builder is created, not when build() runs, so a
            // builder held for a while yields an older time.
            this.getStateEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
        }

        public GetStateEventBuilder setPlayerId(String playerId) {
            this.getStateEvent.playerId = playerId;
            return this;
        }

        public GetStateEventBuilder setCurrency(String currency){
            this.getStateEvent.currency = currency;
            return this;
        }
        
        public GetStateEventBuilder setBalance(long balance){
            this.getStateEvent.balance = balance;
            return this;
        }

        public GetStateEventBuilder setChips(List<Long> chips){
            this.getStateEvent.chips = chips;
            return this;
        }

        public GetStateEventBuilder setMaxBet(long maxBet){
            this.getStateEvent.maxBet = maxBet;
            return this;
        }

        public GetStateEventBuilder setPayoutMultipliers(Map<Q7GameConfig.CardColor, Double> payoutMultipliers){
            this.getStateEvent.payoutMultipliers = payoutMultipliers;
            return this;
        }

        public GetStateEventBuilder setSymbolFrequencies(SymbolFrequencies symbolFrequencies){
            this.getStateEvent.symbolFrequencies = symbolFrequencies;
            return this;
        }

        /**
         * The history list is stored as given; null is accepted and stays null.
         */
        public GetStateEventBuilder setHistory(List<String> history){
            this.getStateEvent.history = history;
            return this;
        }

        public GetStateEventBuilder setCurrenInning(Q7InningDto currentInning){
            this.getStateEvent.currentInning = currentInning;
            return this;
        }

        /**
         * Returns the builder's single instance without checks, so any field never set keeps its
         * default (null, or 0 for balance and maxBet). Calling a setter after build() changes the
         * event already returned.
         */
        public GetStateEvent build(){
            return this.getStateEvent;
        }
    }
}
