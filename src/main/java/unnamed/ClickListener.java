/*
 * A click listener that runs a function.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The action's return value is dropped, and anything it throws propagates out of the click
        // dispatch.
        this.action.invoke();
    }
}
