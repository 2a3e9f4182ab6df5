/*
 * Session settings for the lcbj game, kept in one Vert.x JsonObject under snake_case keys. Each
 * setter writes its key and returns this so calls can be chained, and each getter reads the same
 * key back; getJson exposes the live object and toString prints it.
 */
package lorvelia.domain.dto.lcbj;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.List;

import lorvelia.domain.datatype.lcbj.BetLimit;

public class LcbjSessionConfig {
    private JsonObject json;
    /**
     * Keeps the given object itself, so later changes made through this config or through the
     * caller's reference show up in both; a null argument makes every setter and getter except
     * getJson throw a NullPointerException.
     */
    public LcbjSessionConfig(JsonObject json) {
        this.json = json;
    }
    public LcbjSessionConfig() {
        this(new JsonObject());
    }
    public LcbjSessionConfig setGameCode(String gameCode) {
        json.put("game_code", gameCode);
        return this;
    }
    public LcbjSessionConfig setRtp(String rtp) {
        json.put("rtp", rtp);
        return this;
    }
    public LcbjSessionConfig setBetDenoms(List<Long> denoms) {
        JsonArray jsonArray = new JsonArray(denoms);
        json.put("bet_denoms", jsonArray);
        return this;
    }

    /**
     * Flattens the limit into a nested object with min and max keys; getBetLimit turns it back
     * into a BetLimit through mapTo, which relies on Jackson matching those two keys to BetLimit.
     * A null limit throws here before anything is written.
     */
    public LcbjSessionConfig setBetLimit(BetLimit betLimit) {
        JsonObject limit = new JsonObject();
        limit.put("min", betLimit.getMin());
        limit.put("max", betLimit.getMax());
        json.put("bet_limit", limit);
        return this;
    }
    public LcbjSessionConfig setPartnerToken(String partnerToken) {
        json.put("partner_token", partnerToken);
        return this;
    }
    public LcbjSessionConfig setPartnerCode(String partnerCode) {
        json.put("partner_code", partnerCode);
        return this;
    }
    public LcbjSessionConfig setCurrency(String currency) {
        json.put("currency", currency);
        return this;
    }
    public LcbjSessionConfig setPlayerId(String playerId) {
        json.put("player_id", playerId);
        return this;
    }
    public LcbjSessionConfig setBalance(long balance) {
        json.put("balance", balance);
        return this;
    }
    public LcbjSessionConfig setSessionId(String sessionId) {
        json.put("session_id", sessionId);
        return this;
    }
    public LcbjSessionConfig setAddress(String address) {
        json.put("address", address);
        return this;
    }

    public LcbjSessionConfig setMerchantCode(String merchantCode) {
        this.json.put("merchant_code", merchantCode);
        return this;
    }
    public LcbjSessionConfig setChannel(String channel) {
        this.json.put("channel", channel);
        return this;
    }
    public LcbjSessionConfig setPlayerType(String playerType) {
        this.json.put("player_type", playerType);
        return this;
    }
    public LcbjSessionConfig setPlayerToken(String playerToken) {
        this.json.put("player_token", playerToken);
        return this;
    }
    public String getGameCode() {
        return this.json.getString("game_code");
    }
    public String getRtp() {
        return  json.getString("rtp");
    }
    /**
     * Throws a NullPointerException when bet_denoms was never set, because getJsonArray then
     * returns null; getBetLimit fails the same way when bet_limit is absent.
     */
    public List<Long> getBetDenoms() {
        return  json.getJsonArray("bet_denoms").getList();
    }
    public BetLimit getBetLimit() {
        return  json.getJsonObject("bet_limit").mapTo(BetLimit.class);
    }
    public String getPartnerToken() {
        return  json.getString("partner_token");
    }
    public String getPartnerCode() {
        return json.getString("partner_code");
    }
    public String getCurrency() {
        return json.getString("currency");
    }
    public String getPlayerId() {
        return json.getString("player_id");
    }
    /**
     * Boxed so an absent balance comes back as null rather than 0; unboxing it into a long without
     * a check would throw.
     */
    public Long getBalance() {
        return json.getLong("balance");
    }
    public String getSessionId() {
        return json.getString("session_id");
    }
    public String getAddress() {
        return json.getString("address");
    }
    public String getMerchantCode() {
        return json.getString("merchant_code");
    }
    public String getChannel() {
        return json.getString("channel");
    }
    public String getPlayerType() {
        return this.json.getString("player_type");
    }
    /**
     * Reads the value that setPlayerToken writes under player_token.
     */
    public String getPlayerToekn() {
        return this.json.getString("player_token");
    }
    
    /**
     * Returns the backing object itself, so writes made to it change this config directly.
     */
    public JsonObject getJson() {
        return json;
    }
    
    @Override
    public String toString() {
        return "LcbjSessionConfig(json=" + this.getJson() + ")";
    }
}
