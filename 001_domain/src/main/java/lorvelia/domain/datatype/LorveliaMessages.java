/*
 * Groups fixed error texts as constants of a nested interface, covering bad sessions and tokens,
 * missing request fields, bets and bonus choices. Callers refer to them as ErrorMessages fields.
 */
package lorvelia.domain.datatype;

public class LorveliaMessages {
    /**
     * Interface fields are implicitly public static final, so each message is a constant.
     */
    public interface ErrorMessages {
        String PENDING_BONUS = "Bad Request, spin has a pending bonus.";
        String INVALID_CHOICE = "Choice does not exists.";
        /**
         * NO_PENDING holds a %s placeholder, so it must be filled through String.format or a
         * similar formatter before use. Every other message is complete as written.
         */
        String NO_PENDING = "No pending %s feature.";
        String INVALID_SESSION = "Invalid Session Token.";
        String INVALID_SESSION_LOGIN = "Invalid session token or Duplicate Login.";
        String INVALID_STATE = "State does not match, please refresh.";
        String MISSING_PLAYER_TOKEN = "Missing Player Token.";
        String MISSING_GAME_CODE = "Missing Game Code.";
        String MISSING_PARTNER_TOKEN = "Missing Partner Token.";
        String MISSING_PLAYER_ID = "Missing Player Id.";
        String MISSING_PARTNER_CODE = "Missing Partner Code.";
        String MISSING_SESSION_TOKEN = "Missing Session Token.";
        String MISSING_STATE_TAG = "Missing State Tag.";
        String MISSING_ACTION = "Missing Action.";
        String INVALID_GAME_CODE = "Invalid Game Code.";
        String INVALID_PARTNER_TOKEN = "Invalid Partner Token.";
        String INVALID_BET_INDEX = "Invalid Bet Index.";
        String INVALID_LINE_NUMBER = "Invalid Line Number.";
        String FIXED_LINE = "Line number not required on fixed line games.";
        String NOT_PICK = "Pending bonus is not a pick feature.";
        String MISSING_REELS = "Missing Reels.";
        String INVALID_DEVICE = "Invalid Device.";
        String INVALID_ACTION = "Invalid Action.";
        String INVALID_BET_AMOUNT = "Invalid Bet Amount.";
        String MISSING_BET_VALUE = "Missing Bet Value.";
        String INVALID_BOOSTER = "Invalid Booster Type";
    }
}
