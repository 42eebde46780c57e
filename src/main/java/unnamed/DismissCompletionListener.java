package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.CompletableFuture;

/** Completes the future with false on dismiss and clears the holder's pending entry if it is still the expected one. */
public final class DismissCompletionListener implements DialogInterface.OnDismissListener {
    public final CompletableFuture completion;
    public final BaseConfig holder;
    public final DialogState expected;

    public DismissCompletionListener(CompletableFuture completion, BaseConfig holder, DialogState expected) {
        this.completion = completion;
        this.holder = holder;
        this.expected = expected;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        completion.complete(Boolean.FALSE);

        if (holder.pending == expected) {
            holder.pending = null;
        }
    }
}
