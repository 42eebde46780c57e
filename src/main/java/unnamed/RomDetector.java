/*
 * Helpers that name the device's ABI and ROM for the device map.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class RomDetector {
    /** The ABI for each name of the app's native library directory. */
    public static final Map abiByLibDir = MapFactory.mapOf(new EventEntry("arm64", "arm64-v8a"),
            new EventEntry("arm", "armeabi-v7a"), new EventEntry("x86", "x86"), new EventEntry("x86_64", "x86_64"));

    private RomDetector() {
    }

    /** Trimmed, lower-case, with runs of white space made one space; null gives the empty string. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    /** The label and the property's value, or null when the property is unset or blank. */
    public static String probeProperty(LogSink getProperty, String label, String key) {
        String value = (String) getProperty.invoke(key);
        if (value == null || LineSplitter.isBlankString(value)) {
            return null;
        }
        return label + " " + value.trim();
    }
}
