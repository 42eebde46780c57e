/*
 * What a dragged pet is currently over: the drop target it would land on, or null.
 */
package unnamed;

import android.view.View;

public final class DragState {
    public View target;
}
