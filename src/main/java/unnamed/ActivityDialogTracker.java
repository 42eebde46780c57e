package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityDialogTracker implements Application.ActivityLifecycleCallbacks {
   public final Handler handler = new Handler(Looper.getMainLooper());
   public BiometricKeyMigrator pendingDialog;
   public final AtomicBoolean cancelled = new AtomicBoolean(false);
   public Activity currentActivity;
   public boolean resumed;

   public final void cancelPending() {
      BiometricKeyMigrator pending = this.pendingDialog;
      if (pending != null) {
         List items = ImeSnapshots.keys;
         this.finish(pending, ImeSnapshots.forReason("cancelled"));
      }
   }

   public final void reset() {
      this.cancelPending();
      Activity activity = this.currentActivity;
      if (activity != null) {
         Application app = activity.getApplication();
         if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
         }
      }

      this.currentActivity = null;
      this.resumed = false;
   }

   public final void finish(BiometricKeyMigrator pending, Map result) {
      if (this.pendingDialog != pending) {
         return;
      } else {
         this.pendingDialog = null;
         PlaybackFlags state = (PlaybackFlags)pending.secondary;
         state.playing = true;
         TimeoutRunnable timeout = (TimeoutRunnable)pending.quaternary;
         if (timeout != null) {
            this.handler.removeCallbacks(timeout);
         }

         Dialog dialog = (AlertDialog)pending.tertiary;
         if (dialog != null) {
            dialog.dismiss();
         }

         ((ReplySink)pending.primary).success(result);
      }
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      if (activity == this.currentActivity) {
         this.reset();
      }
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      if (activity == this.currentActivity) {
         this.resumed = false;
         this.cancelPending();
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      if (activity == this.currentActivity) {
         this.resumed = true;
      }
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      if (activity == this.currentActivity) {
         this.resumed = false;
         this.cancelPending();
      }
   }
}
