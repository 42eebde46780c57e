/*
 * Builds JSON-RPC 2.0 response strings. Each method fills an insertion-ordered map so that keys
 * encode as jsonrpc, id, then result or error, and passes that map to JsonCodec.encode.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class JsonRpcMessages {
    /**
     * id is echoed unchanged into the response, so a caller must pass the id of the request being
     * answered.
     */
    public static final String resultResponse(Map result, Object id) {
        JsonCodec spec = JsonCodec.DEFAULT;
        EventEntry[] entries0 = new EventEntry[3];
        EventEntry entry0 = new EventEntry("jsonrpc", "2.0");
        entries0[0] = entry0;
        EventEntry entry1 = new EventEntry("id", id);
        entries0[1] = entry1;
        EventEntry entry2 = new EventEntry("result", result);
        entries0[2] = entry2;
        LinkedHashMap map = MapFactory.linkedMapOf(entries0);
        String encodedMap = JsonCodec.encode(map);
        return encodedMap;
    }

    public static final String errorResponse(String message, int code, Object id) {
        JsonCodec spec = JsonCodec.DEFAULT;
        EventEntry[] entries0 = new EventEntry[3];
        EventEntry entry0 = new EventEntry("jsonrpc", "2.0");
        entries0[0] = entry0;
        EventEntry entry1 = new EventEntry("id", id);
        entries0[1] = entry1;
        // The error value is its own ordered map with code before message, giving the shape
        // jsonrpc, id, error{code, message}.
        EventEntry[] entries1 = new EventEntry[2];
        Integer errorCode = code;
        EventEntry entry2 = new EventEntry("code", errorCode);
        entries1[0] = entry2;
        EventEntry entry3 = new EventEntry("message", message);
        entries1[1] = entry3;
        LinkedHashMap map1 = MapFactory.linkedMapOf(entries1);
        EventEntry entry4 = new EventEntry("error", map1);
        entries0[2] = entry4;
        LinkedHashMap map0 = MapFactory.linkedMapOf(entries0);
        String encodedMap = JsonCodec.encode(map0);
        return encodedMap;
    }
}
