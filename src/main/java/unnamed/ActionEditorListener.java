/*
 * The keyboard's send action on the card's field sends the typed instruction.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ActionEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final CapsuleOverlay overlay;

    public ActionEditorListener(int kind, CapsuleOverlay overlay) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.overlay.capsuleStore.dismiss();
            return true;
        }
        return false;
    }
}
