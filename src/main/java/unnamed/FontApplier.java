/*
 * Serves one of two roles, chosen by constructor, over shared fields. It is either a table of
 * TableSlot slots sized from two bit counts, or an applier that turns a loaded Typeface into a
 * weighted one and hands it to a TextFontHelper and its weakly held TextView. Which fields mean
 * what, and whether applyTypeface works, depends on the constructor used.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Applies a loaded typeface to a tracked {@link TextView}. The other constructor instead
 * sets up a table of {@link TableSlot} slots owned by a {@link CacheTable}.
 */
public final class FontApplier {

    /** The tracked view reference, or the entry table. */
    public final Object target;

    /** Requested weight ({@code -1} for none), or the table's segment bit count. */
    public final int weight;
    /** Style flags, or the table's entry index mask. */
    public final int flags;

    /** The owning font helper, or the table owner. */
    public final Object request;

    public FontApplier(final CacheTable owner, final int segmentBits, final int entryBits) {
        super();
        this.request = owner;
        this.weight = segmentBits;
        // Mask for the low entryBits bits; with entryBits 3 it is 7.
        this.flags = (1 << entryBits) - 1;

        // The + binds tighter than <<, so the size is 1 << (segmentBits + entryBits); segmentBits
        // 2 and entryBits 3 give 32 slots, each created up front.
        final TableSlot[] targets = new TableSlot[1 << segmentBits + entryBits];

        this.target = targets;

        for (int i = 0; i < targets.length; i++) {
            targets[i] = new TableSlot(this);
        }
    }

    /** Posts the apply step to the main thread. */
    public void postApply() {
        // A new main-thread Handler is made on every call, so the apply step always runs on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ApplyTask task = new ApplyTask(12, this);

        handler.post(task);
    }

    public void applyTypeface(final Typeface typeface) {
        final int weight = this.weight;
        final Typeface value;

        // A weight is only applied on Android P and later; otherwise, or when weight is -1, the
        // typeface is used unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && weight != -1) {
            value = TypefaceFactory.create(typeface, weight, (flags & 2) != 0);
        } else {
            value = typeface;
        }

        final TextFontHelper request = (TextFontHelper) this.request;
        // These casts hold only for instances from the TextFontHelper constructor; on a table
        // instance they throw ClassCastException.
        final Reference ref = (WeakReference) this.target;

        // When the helper is disabled, the helper keeps its old typeface and the view is left
        // untouched.
        if (request.enabled) {
            request.typeface = value;

            final TextView view = (TextView) ref.get();

            if (view != null) {
                final int style = request.style;

                // Defer to the view's message queue while it is attached.
                if (view.isAttachedToWindow()) {
                    view.post(new TypefaceApplier(view, value, style));
                } else {
                    // A detached view gets the typeface immediately on the calling thread.
                    view.setTypeface(value, style);
                }
            }
        }
    }

    public FontApplier(final TextFontHelper request, final int weight, final int flags, final WeakReference target) {
        super();
        this.request = request;
        this.weight = weight;
        this.flags = flags;
        this.target = target;
    }
}
