/*
 * Stand-in for a library's scheduled action (its library isn't identified in these files): a step that
 * is prepared, then its callback (a kotlin Function0) runs (TaskDispatcher 14).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class PreparedAction {
    public final Function0 callback;

    protected PreparedAction(Function0 callback) {
        this.callback = callback;
    }

    public abstract void prepare();
}
