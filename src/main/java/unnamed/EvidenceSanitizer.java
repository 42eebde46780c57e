/*
 * Checks the fields of one piece of diagnostic evidence before it is stored: the key must be known,
 * every field name a string of at most 64 characters and every value a string (cut to 2000
 * characters), a number, a boolean or null. The stored entry carries its time under "at".
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EvidenceSanitizer {
    public static Map<String, Object> sanitize(String key, Map fields, long timestamp) {
        if (!EvidenceStore.knownKeys.contains(key)) return null;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("at", timestamp);
        for (Object item : fields.entrySet()) {
            Map.Entry field = (Map.Entry) item;
            Object name = field.getKey();
            Object value = field.getValue();
            if (!(name instanceof String) || ((String) name).length() > 64) return null;
            if (value instanceof String) {
                String text = (String) value;
                entry.put((String) name, text.length() > 2000 ? text.substring(0, 2000) : text);
            } else if (value == null || value instanceof Number || value instanceof Boolean) {
                entry.put((String) name, value);
            } else {
                return null;
            }
        }
        return entry;
    }
}
