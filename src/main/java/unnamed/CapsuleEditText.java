/*
 * The card's text field. The capsule window does not take focus until the user starts typing, so
 * a tap here begins editing; Back while typing ends it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

public final class CapsuleEditText extends EditText {
    public final CapsuleOverlay overlay;

    public CapsuleEditText(CapsuleOverlay overlay, Context context) {
        super(context);
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ((OverlayController) this.overlay.capsuleStore.controller).beginEditing();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ((OverlayController) this.overlay.capsuleStore.controller).clearInput();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
