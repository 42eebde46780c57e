/*
 * Diagnostics of the app's plugins: the pattern whose first group TextTransformer (kind 3) takes from
 * a line. The code hides the pattern itself, so it stays blank.
 */
package unnamed;

public final class PluginDiagnostics {
    public static final EncodingSpec PATTERN = new EncodingSpec("");
}
