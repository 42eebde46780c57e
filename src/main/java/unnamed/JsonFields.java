/*
 * Reads a string field of a JSON object: null when the key is absent or null.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonFields {
    public static String getString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
