package lorvelia.domain.util;

import io.vertx.core.json.JsonObject;

public class ValidationHelper {

    private ValidationHelper() {
    }

    /**
     * The JSON text of an error message and its code, used as a ValidationException message.
     */
    public static String createJsonMessage(String message, String code) {
        // ("bad bet", "400") gives {"message":"bad bet","code":"400"}, so the code stays a JSON
        // string.
        return new JsonObject().put("message", message).put("code", code).encode();
    }
}
