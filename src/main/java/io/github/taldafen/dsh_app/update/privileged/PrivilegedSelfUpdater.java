/*
 * After a privileged self-update whose outcome nobody saw (the app was replaced mid-install), tells
 * from the installed version whether the pending update went in.
 */
package io.github.taldafen.dsh_app.update.privileged;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PrivilegedSelfUpdater {
    private final Context context;
    private final SelfUpdatePending pending;

    public PrivilegedSelfUpdater(Context context, SelfUpdatePending pending) {
        this.context = context;
        this.pending = pending;
    }

    /** The pending update's receipt as a map: success once its version is installed, else unknown. */
    public Object reconcile() {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return SelfUpdatePolicy.INSTANCE.unknown().toMap();
        }
        SelfUpdateReceipt receipt = installed >= pending.getVersionCode()
                ? new SelfUpdateReceipt("success", null)
                : SelfUpdatePolicy.INSTANCE.unknown();
        return receipt.toMap();
    }
}
