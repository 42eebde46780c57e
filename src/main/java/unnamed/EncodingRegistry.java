/*
 * Parser of the web engine's output lines (SwitchRunnable2 6): a line that holds one JSON object (the
 * engine's structured log lines) is parsed into it; any other line has no parsed form (null).
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncodingRegistry {
    public final Object parse(String line) {
        String text = line.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException notJson) {
            return null;
        }
    }
}
