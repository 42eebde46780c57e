/*
 * Hosts a dialog in a DialogFragment. onCreateDialog returns the preset dialog when one is set;
 * otherwise it turns off setShowsDialog and lazily builds one empty AlertDialog on the host
 * activity, which is reused afterwards. Cancellation is forwarded to cancelListener only when one
 * is assigned.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog = null;

    public CancelDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (dialog != null) {
            return dialog;
        }
        setShowsDialog(false);
        if (alertDialog == null) {
            Activity activity = getActivity();
            NullChecks.checkNotNull(activity);
            alertDialog = new AlertDialog.Builder(activity).create();
        }
        return alertDialog;
    }

    public CancelDialogFragment(int ignored) {
    }
}
