/*
 * The row that holds the card's field and send button; a tap anywhere on it begins editing.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public final class InputRow extends LinearLayout {
    public final CapsuleOverlay overlay;

    public InputRow(CapsuleOverlay overlay, Context context) {
        super(context);
        this.overlay = overlay;
        setOnClickListener(view -> ((OverlayController) this.overlay.capsuleStore.controller).beginEditing());
    }
}
