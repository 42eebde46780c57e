/*
 * The diagnostics sections the diagnostics tool may return, one per call; "summary" is the
 * default.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DiagnosticSections {
    public static final List<String> names = Collections.singletonList("summary");

    private DiagnosticSections() {
    }
}
