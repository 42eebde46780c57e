/*
 * Reads an ask candidate out of a reply value: a map with a non-blank "label" and optional "id"
 * and "detail" strings; anything else gives null.
 */
package unnamed;

import java.util.Map;

public abstract class MapAccess {
    public static AskCandidate candidateFrom(Object value) {
        if (!(value instanceof Map)) {
            return null;
        }
        Map map = (Map) value;
        Object label = map.get("label");
        if (!(label instanceof String) || ((String) label).trim().isEmpty()) {
            return null;
        }
        Object id = map.get("id");
        Object detail = map.get("detail");
        return new AskCandidate(id instanceof String ? (String) id : null, (String) label, detail instanceof String ? (String) detail : null);
    }
}
