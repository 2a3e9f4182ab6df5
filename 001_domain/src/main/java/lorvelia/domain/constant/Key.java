/*
 * Lists the string names used as keys. Each enum constant is paired with its own text, which
 * value() returns, and for every constant that text is the lower-case form of the constant name.
 */
package lorvelia.domain.constant;

public enum Key {
    SOCKET_KEY("socket_key"),

    BALANCE("balance"),

    CURRENCY("currency"),

    SESSION_ID("session_id"),

    PLAYER_ID("player_id"),

    PARTNER_CODE("partner_code"),

    PARTNER_TOKEN("partner_token"),

    DEFAULT_BET_INDEX("default_bet_index"),

    DEFAULT_BET_INCREMENT("default_bet_increment"),

    BET_DENOMS("bet_denoms"),

    AUTOPLAY_CONFIG("autoplay_config"),

    AMOUNT("amount"),

    COMPLETED("completed"),

    CREATED("created"),

    INTERACTION("interaction"),

    ROUND_ID("round_id"),

    ROUND_TYPE("round_type"),

    TX_ID("tx_id"),

    DEVICE("device"),

    AFFILIATE("affiliate"),

    PLAYER_TYPE("player_type"),

    CAUSALITY("causality"),

    CHANNEL("channel"),

    GAME_ID("game_id"),

    MERCHANT_CODE("merchant_code"),

    PARTNER_ID("partner_id"),

    TIMESTAMP("timestamp"),

    TOTAL_BET("total_bet"),

    TOTAL_WON("total_won"),

    USER_ID("user_id"),

    USER_TYPE("user_type"),

    TYPE("type");

    private String value;

    Key(String value) {
        this.value = value;
    }

    /**
     * Returns the text given in the constructor, not name(), although for every constant here the
     * two differ only in case.
     */
    public String value() {
        return value;
    }
}
