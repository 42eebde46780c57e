/*
 * Gives the capsule's title accessibility actions to move the capsule left, to the centre or
 * right, and says the title with its status.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Iterator;

public final class A11yDelegate extends View.AccessibilityDelegate {
    public final CapsuleOverlay overlay;

    public A11yDelegate(CapsuleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        Iterator iterator = this.overlay.anchorItems.iterator();
        while (iterator.hasNext()) {
            ItemSpec item = (ItemSpec) iterator.next();
            if (item.anchor != this.overlay.anchor) {
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(item.icon, item.label));
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Iterator iterator = this.overlay.anchorItems.iterator();
        while (iterator.hasNext()) {
            ItemSpec item = (ItemSpec) iterator.next();
            if (item.icon == action) {
                OverlayController controller = (OverlayController) this.overlay.capsuleStore.controller;
                controller.placement = new CapsulePlacement(item.anchor, controller.placement.y);
                controller.prefs.edit().putString("capsuleAnchor", item.anchor.name()).apply();
                this.overlay.setAnchor(item.anchor);
                controller.applyPlacement();
                return true;
            }
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
