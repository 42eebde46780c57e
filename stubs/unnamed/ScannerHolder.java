/*
 * Stand-in for mobile_scanner's MobileScannerHandler: its context, and the pending analyzeImage call
 * that the next barcode result or error answers.
 */
package unnamed;

import android.content.Context;

public final class ScannerHolder {
    public final Context context;
    public ReplySink pendingResult;

    public ScannerHolder(Context context) {
        this.context = context;
    }
}
