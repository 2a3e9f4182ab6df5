/*
 * Mutable snapshot of a player's slot session, paired with the game configuration in SlotInitDto.
 * It groups identifiers (round, player, partner, game, session token, state tag), a provider, the
 * balance, win and bet amounts as long values, line settings, feature data as Vert.x JsonObject
 * values, engagement strings, a bet preference and a nested spin result. Every field is set on its
 * own through its setter, so nothing here keeps the win or bet values consistent with each other.
 */
package lorvelia.domain.dto.slot;

import io.vertx.core.json.JsonObject;

import java.util.List;

import lorvelia.domain.dto.ProviderDto;
import lorvelia.domain.model.game.slot.SlotBetPreference;

public class SlotStateDto {
    private String roundId;
    /**
     * Primitive long, so an unset balance reads as 0 rather than null; the same holds for the win
     * and bet amount fields below.
     */
    private long balance;
    private String currency;
    private String partnerCode;
    private String playerId;
    private String gameCode;
    private ProviderDto provider;
    /**
     * roundWin, featureWin and scatterWin are stored separately; nothing here sums them or
     * compares them with the spin result's winAmount.
     */
    private long roundWin;
    private long featureWin;
    private long scatterWin;
    private long betAmount;
    private long betValue;
    /**
     * Boxed Integer and Double, unlike the long fields, so lines and betPerLine stay null until
     * set, and unboxing a null value throws NullPointerException.
     */
    private Integer lines;
    private Double betPerLine;
    /**
     * Feature entries as Vert.x JsonObject values, kept as the list reference passed in.
     */
    private List<JsonObject> features;
    /**
     * Nested result held by reference; its scatterWin is a SlotScatterWinDto, distinct from the
     * long scatterWin field of this class.
     */
    private SlotSpinResultDto spinResult;
    private String sessionToken;
    private String stateTag;
    private List<String> engagements;
    private SlotBetPreference betPreference;

    public SlotStateDto() {
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public ProviderDto getProvider() {
        return provider;
    }

    public void setProvider(ProviderDto provider) {
        this.provider = provider;
    }

    public long getRoundWin() {
        return roundWin;
    }

    public void setRoundWin(long roundWin) {
        this.roundWin = roundWin;
    }

    public long getFeatureWin() {
        return featureWin;
    }

    public void setFeatureWin(long bonusWin) {
        this.featureWin = bonusWin;
    }

    public long getScatterWin() {
        return scatterWin;
    }

    public void setScatterWin(long scatterWin) {
        this.scatterWin = scatterWin;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(long betAmount) {
        this.betAmount = betAmount;
    }

    public long getBetValue() {
        return betValue;
    }

    public void setBetValue(long betValue) {
        this.betValue = betValue;
    }

    public Integer getLines() {
        return lines;
    }

    public void setLines(Integer lines) {
        this.lines = lines;
    }

    public Double getBetPerLine() {
        return betPerLine;
    }

    public void setBetPerLine(Double betPerLine) {
        this.betPerLine = betPerLine;
    }

    public List<JsonObject> getFeatures() {
        return features;
    }

    public void setFeatures(List<JsonObject> features) {
        this.features = features;
    }

    public SlotSpinResultDto getSpinResult() {
        return spinResult;
    }

    public void setSpinResult(SlotSpinResultDto spinResult) {
        this.spinResult = spinResult;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getStateTag() {
        return stateTag;
    }

    public void setStateTag(String stateTag) {
        this.stateTag = stateTag;
    }

    public List<String> getEngagements() {
        return engagements;
    }

    public void setEngagements(List<String> engagements) {
        this.engagements = engagements;
    }

    public SlotBetPreference getBetPreference() {
        return betPreference;
    }

    public void setBetPreference(SlotBetPreference betPreference) {
        this.betPreference = betPreference;
    }
}
