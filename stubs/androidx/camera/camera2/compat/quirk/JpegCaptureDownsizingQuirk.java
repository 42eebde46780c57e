/*
 * Stand-in for CameraX camera2's JpegCaptureDownsizingQuirk (CameraX isn't served): one shared instance (a) added to a
 * camera's quirk list (TaskDispatcher 5), and the device models it names (b). The model list isn't in
 * these files, so it names none.
 */
package androidx.camera.camera2.compat.quirk;

import java.util.Collections;
import java.util.Set;

public final class JpegCaptureDownsizingQuirk {
    public static final JpegCaptureDownsizingQuirk a = new JpegCaptureDownsizingQuirk();
    public static final Set b = Collections.emptySet();
}
