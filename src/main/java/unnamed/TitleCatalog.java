/*
 * The titles DSH gives a profile nobody named, by language; such a title (or none) is a
 * placeholder, and two placeholders never count as a title change.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TitleCatalog {
    public static final LinkedHashMap<String, String> titles = new LinkedHashMap<>();

    static {
        titles.put("en", "Default");
        titles.put("zh", "默认");
    }

    private TitleCatalog() {
    }

    public static boolean isPlaceholder(String title) {
        String trimmed = title.trim();
        return trimmed.isEmpty() || titles.containsValue(trimmed);
    }
}
