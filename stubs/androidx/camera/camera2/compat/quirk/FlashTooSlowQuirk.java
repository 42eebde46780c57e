/*
 * Stand-in for CameraX camera2's FlashTooSlowQuirk (CameraX isn't served): a quirk-list entry (TaskDispatcher 5)
 * and the device models it names. The model list isn't in these files, so it names none.
 */
package androidx.camera.camera2.compat.quirk;

import java.util.Collections;
import java.util.Set;

public final class FlashTooSlowQuirk {
    public static final Set a = Collections.emptySet();
}
