/*
 * Stores one piece of diagnostic evidence on DiagnosticEvidence's worker (kind 1) and answers the
 * caller on the main thread: null once stored, or "evidence_unavailable" when it could not be.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

public final class EvidenceTask implements Runnable {
    public final String key;
    public final Context context;
    public final Map<String, Object> entry;
    public final long timestamp;
    public final EventSink callback;

    public EvidenceTask(String key, Context context, Map entry, long timestamp, EventSink callback, int kind) {
        this.key = key;
        this.context = context;
        this.entry = entry;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void run() {
        Exception failure = null;
        try {
            synchronized (DiagnosticEvidence.LOCK) {
                new EvidenceStore(new File(context.getNoBackupFilesDir(), "diagnostic-evidence")).append(key, entry);
            }
            DiagnosticEvidence.rejectedKeys.remove(key);
        } catch (Exception error) {
            failure = error;
        }
        Exception error = failure;
        DiagnosticEvidence.mainHandler.post(() -> {
            if (error == null) callback.success(null);
            else callback.error("evidence_unavailable", error.getMessage(), null);
        });
    }
}
