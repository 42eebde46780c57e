/*
 * A suggested instruction in the card; tapping it sends that instruction to the task, as if typed.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

public final class ActionItemView extends TextView {
    public final CapsuleOverlay overlay;

    public ActionItemView(CapsuleOverlay overlay) {
        super(overlay.service);
        this.overlay = overlay;
        setTextSize(14.0f);
        setTextColor(overlay.theme.textBody);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setMinHeight(AnimationUtils.dpToPxInt(overlay.service, 40));
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        setPadding(overlay.cardInset, 0, AnimationUtils.dpToPxInt(overlay.service, 16), 0);
        setVisibility(GONE);
        setOnClickListener(view -> {
            this.overlay.inputField.setText(getText());
            this.overlay.capsuleStore.dismiss();
        });
    }
}
