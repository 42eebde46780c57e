/*
 * A dialog on screen and the future its answer completes.
 */
package unnamed;

import android.app.Dialog;

import java.util.concurrent.CompletableFuture;

public final class DialogState {
    public final CompletableFuture result;
    public final Dialog dialog;

    public DialogState(CompletableFuture result, Dialog dialog) {
        this.result = result;
        this.dialog = dialog;
    }
}
