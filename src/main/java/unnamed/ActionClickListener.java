/*
 * One click listener class serves several capsule overlay buttons, and the action code given at
 * construction picks the behaviour. Code 1 (the title) opens or closes the card, code 2 pauses or
 * resumes the task and code 3 stops it. Code 4 opens a deep link through LinkTrampolineActivity, and
 * code 5 dismisses the capsule store. Code 0 and any other code toggle the expanded state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;

import io.github.taldafen.dsh_app.links.LinkTrampolineActivity;

public final class ActionClickListener implements View.OnClickListener {

	public final int action;
	public final CapsuleOverlay host;

	public ActionClickListener(CapsuleOverlay capsuleOverlay, int i) {
		this.action = i;
		this.host = capsuleOverlay;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				OverlayController controller = (OverlayController) this.host.capsuleStore.controller;
				// Auto-hide is cancelled before the toggle and always scheduled again afterwards,
				// even when the throttle rejects the click, so every click restarts the idle
				// countdown.
				controller.handler.removeCallbacks(controller.tickRunnable);
				if (controller.clickThrottle.tryAcquire(SystemClock.uptimeMillis())) {
					PathInterpolator interpolator = AnimConfig.EMPHASIZED;
					// The toggle animates only when the system animator setting is on.
					controller.onIdle();
				}
				controller.scheduleHide();
				break;
			case 1:
				((OverlayController) this.host.capsuleStore.controller).onIdle();
				break;
			case 2:
				((OverlayController) this.host.capsuleStore.controller).togglePause();
				break;
			case 3:
				((OverlayController) this.host.capsuleStore.controller).confirmStop();
				break;
			case 4:
				OverlayController overlay = (OverlayController) this.host.capsuleStore.controller;
				// 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required because the activity is
				// started from a service context and not from an activity.
				Intent start = new Intent("android.intent.action.VIEW", Uri.parse("dshgo://open/phone-unlocks"))
					.setClass(overlay.service, LinkTrampolineActivity.class)
					.addFlags(268435456);
				start.getClass();
				try {
					overlay.service.startActivity(start);
				} catch (Exception e) {
					Log.w("DshA11y", "unlocks page: " + e.getClass().getSimpleName());
				}
				break;
			case 5:
				this.host.capsuleStore.dismiss();
				break;
			default:
				controller = (OverlayController) this.host.capsuleStore.controller;
				controller.handler.removeCallbacks(controller.tickRunnable);
				if (controller.clickThrottle.tryAcquire(SystemClock.uptimeMillis())) {
					PathInterpolator interpolator = AnimConfig.EMPHASIZED;
					controller.onIdle();
				}
				controller.scheduleHide();
				break;
		}
	}

}
