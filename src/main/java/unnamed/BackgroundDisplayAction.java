/*
 * A deferred call that, when invoked, passes the stored display and extras bundle to one of two
 * static BackgroundDisplay operations and returns that operation's result.
 */
package unnamed;

import android.os.Bundle;

import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;

public final class BackgroundDisplayAction implements Function0 {
   public final int mode;
   public final BackgroundDisplay display;
   public final Bundle extras;

   public BackgroundDisplayAction(BackgroundDisplay display, Bundle extras, int mode) {
      this.mode = mode;
      this.display = display;
      this.extras = extras;
   }

   // mode selects which BackgroundDisplay callback runs
   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            return BackgroundDisplay.applyDisplay(this.display, this.extras);
         // Every mode other than 0, not just 1, takes the restore path.
         default:
            return BackgroundDisplay.restoreDisplay(this.display, this.extras);
      }
   }
}
