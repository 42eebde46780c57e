/*
 * Stand-in for CameraX camera2's ImageCaptureFlashNotFireQuirk (CameraX isn't served): a quirk-list entry (TaskDispatcher 5)
 * and its two device-model lists (a: any camera, b: front camera only). The lists aren't in these
 * files, so they name none.
 */
package androidx.camera.camera2.compat.quirk;

import java.util.Collections;
import java.util.Set;

public final class ImageCaptureFlashNotFireQuirk {
    public static final Set a = Collections.emptySet();
    public static final Set b = Collections.emptySet();
}
