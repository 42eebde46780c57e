/*
 * The panel window shown beside the pet's web companion; the pet overlay places it with
 * positionPanel and hides it when it fits on neither side.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class CompanionPanel extends FrameLayout {
    public CompanionPanel(Context context) {
        super(context);
    }
}
