/*
 * The dialog owner DismissOrInitRunnable works on: the listener its kind 0 tells of a dismiss (no
 * dialog given), and the three-slot request (DialogTarget kind 24) its other kind sets up, each slot
 * holding PLACEHOLDER until it is set.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogHost {
    public static final Object PLACEHOLDER = new Object();
    public DialogInterface.OnDismissListener dismissListener;
    public DialogTarget pending;
}
