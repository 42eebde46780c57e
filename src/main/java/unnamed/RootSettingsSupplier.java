/*
 * Deferred action that returns a result map, either for root preparation or for granting secure
 * settings, depending on mode. Both modes first invoke rootCheck. When it is false they return
 * host.checkAvailability instead. Otherwise they work through host.control, which must already be
 * set or an uninitialized-property error is raised.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RootSettingsSupplier implements Function0 {
   public final int mode;
   public final EpochCheck rootCheck;
   public final PhoneChannelHandler host;

   public RootSettingsSupplier(EpochCheck rootCheck, PhoneChannelHandler host, int mode) {
      this.mode = mode;
      this.rootCheck = rootCheck;
      this.host = host;
   }

   // mode 0 prepares root access, any other mode grants secure settings
   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            Map map;
            if ((Boolean)this.rootCheck.invoke()) {
               PhoneController control = this.host.control;
               if (control == null) {
                  // If the helper ever returned, throw null would still end the branch, so control
                  // is never dereferenced while null.
                  Checks.throwUninitializedProperty("control");
                  throw null;
               }
               // The same rootCheck supplier is handed on to prepareRoot.
               map = control.backgroundControl.prepareRoot(this.rootCheck);
            } else {
               map = this.host.checkAvailability();
            }
            return map;
         }
         default: {
            Map map;
            // This is the same rootCheck test as mode 0 but inverted, so a false result again
            // yields the availability map.
            if (!(Boolean)this.rootCheck.invoke()) {
               map = this.host.checkAvailability();
            } else {
               PhoneController control = this.host.control;
               if (control == null) {
                  Checks.throwUninitializedProperty("control");
                  throw null;
               }
               boolean rootGrantSelected = control.backgroundControl.rootGrantSelected();
               // host.control is read again after rootGrantSelected, so any control object set in
               // the meantime is the one used, and it is null-checked again for that reason.
               PhoneController current = this.host.control;
               // When the root grant is selected the background control's root path runs.
               // Otherwise grantSecureSettings on control receives rootCheck.
               if (rootGrantSelected) {
                  if (current == null) {
                     Checks.throwUninitializedProperty("control");
                     throw null;
                  }
                  map = current.backgroundControl.grantRootSecureSettings();
               } else {
                  if (current == null) {
                     Checks.throwUninitializedProperty("control");
                     throw null;
                  }
                  map = current.grantSecureSettings(this.rootCheck);
               }
            }
            return map;
         }
      }
   }
}
