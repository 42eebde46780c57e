/*
 * Runnable that binds an AnyThreadResult to one of three static MethodCallHandlerImpl callbacks,
 * chosen by id when it runs.
 */
package unnamed;

import com.cloudwebrtc.webrtc.MethodCallHandlerImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;

public final class ResultRunnable implements Runnable {
   public final int id;
   public final AnyThreadResult result;

   public ResultRunnable(AnyThreadResult result, int id) {
      this.id = id;
      this.result = result;
   }

   // The id selects which handler callback receives the result
   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         MethodCallHandlerImpl.e(this.result);
         break;
      case 1:
         MethodCallHandlerImpl.f(this.result);
         break;
      // Every id other than 0 and 1, negatives included, ends up here.
      default:
         MethodCallHandlerImpl.b(this.result);
      }

   }
}
