/*
 * Names the phone's vendor family from Build.MANUFACTURER or Build.BRAND: "huawei", "honor",
 * "xiaomi" (also Redmi, POCO) or "vivo" (also iQOO); null for any other.
 */
package unnamed;

import java.util.Locale;

public abstract class VendorDetector {
    public static String normalize(String name) {
        if (name == null) return null;
        String lower = name.trim().toLowerCase(Locale.ROOT);
        if (lower.contains("huawei")) return "huawei";
        if (lower.contains("honor")) return "honor";
        if (lower.contains("xiaomi") || lower.contains("redmi") || lower.contains("poco")) return "xiaomi";
        if (lower.contains("vivo") || lower.contains("iqoo")) return "vivo";
        return null;
    }

    public static String detectVendor(String name) {
        return normalize(name);
    }
}
