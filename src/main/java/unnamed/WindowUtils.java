/*
 * Static wrappers, one per platform call, for surface layer visibility and z-order, intent
 * identifiers, starting a service in the foreground and system bar contrast enforcement.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.view.SurfaceControl;
import android.view.Window;

import io.github.taldafen.dsh_app.pet.PetOverlayService;

public abstract class WindowUtils {
    public static final void showLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, true);
    }

    public static final void setIntentIdentifier(String str, Intent intent) {
        intent.setIdentifier(str);
    }

    public static final void startForegroundDsh(PetOverlayService petOverlayService, Notification notification) {
        // 3090 is the id of the ongoing notification, and the third argument is a fixed foreground
        // service type mask.
        petOverlayService.startForeground(3090, notification, 1073741824);
    }

    public static final void disableNavBarContrast(Window window) {
        // With enforcement off, the system does not add its contrast scrim behind the bar.
        window.setNavigationBarContrastEnforced(false);
    }

    public static final void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static final void raiseLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Layer 1000 places this surface above sibling surfaces that have lower layer values.
        transaction.setLayer(surfaceControl, 1000);
    }

    public static final void hideLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, false);
    }
}
