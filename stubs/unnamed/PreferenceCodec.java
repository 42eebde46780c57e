/*
 * Stand-in for shared_preferences' list encoder (the plugin's own classes aren't served): turns a stored
 * string list, kept as a JSON array, back into the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PreferenceCodec {
    public List<String> decode(String value) {
        try {
            JSONArray array = new JSONArray(value);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
