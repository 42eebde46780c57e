package unnamed;

import java.util.Map;

public abstract class MapValueLookup {
    public static final String lookupFormatted(int i, String key, Map map) {
        String value;
        Object obj = map.get(key);
        String result = null;
        if (obj instanceof String) {
            value = (String) obj;
        } else {
            value = null;
        }
        if (value != null) {
            if (value.length() <= 0) {
                value = null;
            }
            if (value != null) {
                result = LineSplitter.format(i, value);
            }
        }
        return result;
    }
}
