package unnamed;

public final class ConditionTask implements Function0 {
   public final int id;
   public final PhoneA11yController controller;

   public ConditionTask(PhoneA11yController controller, int id) {
      this.id = id;
      this.controller = controller;
   }

   // Cases 0 and 1 report true while the settings are inactive; the default case
   // reports true once the controller is disconnected or the thread is interrupted.
   @Override
   public final Object invoke() {
      boolean active;
      switch(this.id) {
      case 0:
         active = this.controller.settings.active;
         break;
      case 1:
         active = this.controller.settings.active;
         break;
      default:
         return !(this.controller.isConnected() && !Thread.currentThread().isInterrupted());
      }

      return !active;
   }
}
