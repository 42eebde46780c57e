/*
 * Stand-in for CameraX camera2's TorchFlashRequiredFor3aUpdateQuirk (CameraX isn't served): a quirk-list entry (TaskDispatcher 5)
 * and the device models it names. The model list isn't in these files, so it names none.
 */
package androidx.camera.camera2.compat.quirk;

import java.util.ArrayList;

public final class TorchFlashRequiredFor3aUpdateQuirk {
    public static final ArrayList a = new ArrayList();
}
