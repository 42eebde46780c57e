/*
 * Input of the diagnostics report (TaskDispatcher 10): the context the report reads the app, device,
 * runtime manifest, voice and evidence from.
 */
package unnamed;

import android.content.Context;

public final class DiagnosticInput {
    public Context context;

    public DiagnosticInput(Context context) {
        this.context = context;
    }
}
