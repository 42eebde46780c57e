/*
 * What the task capsule's merged callbacks act on, the overlay controller, without naming it:
 * CommandArgs kind 22 (the capsule's store) ends input, CallbackDispatcher kind 7 (the preview
 * loader's result) shows a decoded preview frame.
 */
package unnamed;

import android.graphics.Bitmap;

public interface CapsuleHost {
    void clearInput();

    /** Called on the loader's thread with a decoded frame of the followed task. */
    void showPreview(Bitmap frame);
}
