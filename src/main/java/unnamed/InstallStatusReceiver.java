/*
 * Receives the status broadcasts of one PackageInstaller session of the in-app updater. When Android
 * asks the user to confirm, the confirmation is shown (and the session's next status awaited);
 * otherwise the outcome ends the wait: the receiver unregisters and hands {status, message} on.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import kotlin.jvm.functions.Function1;

public final class InstallStatusReceiver extends BroadcastReceiver {
    public final Installer installer;
    /**
     * Returns Boolean TRUE when the confirmation screen was started; any other answer lets the
     * pending status be reported as the outcome.
     */
    public final Function1 showConfirm;
    public final Function1 onResult;
    public final int sessionId;

    public InstallStatusReceiver(Installer installer, Function1 showConfirm, Function1 onResult, int sessionId) {
        this.installer = installer;
        this.showConfirm = showConfirm;
        this.onResult = onResult;
        this.sessionId = sessionId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default is the receiver's own id, so a broadcast without a session id counts as this
        // session; one naming another session is ignored and leaves the receiver registered.
        if (intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId) != sessionId) {
            return;
        }
        // A missing status reads as STATUS_FAILURE and is reported as "failure".
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            // Returning here keeps the receiver registered, so the status sent after the user
            // answers still reaches it; with no confirm intent, or when it could not be shown,
            // "pending_user_action" is reported as the final outcome.
            if (confirm != null && Boolean.TRUE.equals(showConfirm.invoke(confirm))) {
                return;
            }
        }
        try {
            // Unregistering first stops later broadcasts from reaching this receiver once the
            // outcome is handed on.
            installer.context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered by an earlier outcome.
        }
        // The message is the text Android attached and is null when the extra is absent.
        onResult.invoke(MapFactory.of(new EventEntry("status", nameOf(status)),
                new EventEntry("message", intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))));
    }

    /**
     * Maps a PackageInstaller status code to the name sent with the result; STATUS_FAILURE and any
     * unknown code both become "failure".
     */
    private static String nameOf(int status) {
        switch (status) {
            case PackageInstaller.STATUS_SUCCESS:
                return "success";
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                return "pending_user_action";
            case PackageInstaller.STATUS_FAILURE_BLOCKED:
                return "blocked";
            case PackageInstaller.STATUS_FAILURE_ABORTED:
                return "aborted";
            case PackageInstaller.STATUS_FAILURE_INVALID:
                return "invalid";
            case PackageInstaller.STATUS_FAILURE_CONFLICT:
                return "conflict";
            case PackageInstaller.STATUS_FAILURE_STORAGE:
                return "storage";
            case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                return "incompatible";
            case PackageInstaller.STATUS_FAILURE_TIMEOUT:
                return "timeout";
            default:
                return "failure";
        }
    }
}
