/*
 * Runnable whose kind picks one of two actions on a DialogHost. Kind 0 calls the host's dismiss
 * listener with null. Any other kind installs a new pending DialogTarget whose three slots hold
 * the host's placeholder, but only when nothing is pending yet.
 */
package unnamed;

public final class DismissOrInitRunnable implements Runnable {
   public final int kind;
   public final DialogHost owner;

   public DismissOrInitRunnable(DialogHost owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      DialogHost owner = this.owner;
      switch (kind) {
         case 0:
            owner.dismissListener.onDismiss(null);
            return;
         default:
            if (owner.pending == null) {
               if (owner.pending == null) {
                  DialogTarget request = new DialogTarget(24, false);
                  Object placeholder = DialogHost.PLACEHOLDER;
                  request.first = placeholder;
                  request.second = placeholder;
                  request.third = placeholder;
                  owner.pending = request;
               }
            }
            return;
      }
   }
}
