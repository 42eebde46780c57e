/*
 * Writes a string as a JSON string literal, quotes included.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonEscaper {
    private JsonEscaper() {
    }

    public static String escape(String value) {
        return JSONObject.quote(value);
    }
}
