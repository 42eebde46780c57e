/*
 * Reads a pet pack description (pack.json):
 * {"canvas":[w,h], "pixelArt":bool, "mirrored":bool, "mode":int,
 *  "animations":{"<state>":{"image":"<png>", "frame":[w,h], "columns":n, "frames":[cell...],
 *  "frameMs":ms, "loop":bool}}}
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Parses pack.json text into a SpriteConfig, building one ShownBubble per entry of "animations".
 * Each animation's cell list becomes SpriteFrameInfo frames that all share its frameMs. A missing
 * or mistyped required key ("canvas", "animations", "frame", "frames", "image") throws
 * JSONException.
 */
public abstract class SpriteParser {
    public static SpriteConfig parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray canvas = root.getJSONArray("canvas");
        LinkedHashMap animations = new LinkedHashMap();
        JSONObject items = root.getJSONObject("animations");
        Iterator keys = items.keys();
        while (keys.hasNext()) {
            String id = (String) keys.next();
            JSONObject item = items.getJSONObject(id);
            JSONArray frame = item.getJSONArray("frame");
            JSONArray cells = item.getJSONArray("frames");
            // Default of 160 ms per frame when "frameMs" is absent.
            long frameMs = item.optLong("frameMs", 160L);
            ArrayList frames = new ArrayList(cells.length());
            for (int i = 0; i < cells.length(); i++) {
                // Every cell index gets the same duration, so timing is uniform within one
                // animation.
                frames.add(new SpriteFrameInfo(cells.getInt(i), frameMs));
            }
            // Columns are clamped to at least 1, so 0 or a negative value still yields one column;
            // "loop" defaults to true.
            animations.put(id, new ShownBubble(id, item.getString("image"), new SpriteMetrics(frame.getInt(0), frame.getInt(1)),
                    Math.max(1, item.optInt("columns", 1)), frames, item.optBoolean("loop", true)));
        }
        // Absent flags fall back to mirrored false, mode 0 and pixelArt true.
        return new SpriteConfig(canvas.getInt(0), canvas.getInt(1), root.optBoolean("mirrored", false), root.optInt("mode", 0),
                root.optBoolean("pixelArt", true), animations);
    }
}
