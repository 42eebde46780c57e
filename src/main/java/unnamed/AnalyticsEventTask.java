/*
 * Sends one event, chosen by kind, through the capture's bridge player, and returns Unit so the
 * task can serve as a Kotlin function with no result.
 */
package unnamed;

import kotlin.Unit;

public final class AnalyticsEventTask implements Invokable {
   public final int kind;
   public final AudioCapture host;

   public AnalyticsEventTask(AudioCapture capture, int kind) {
      super();
      this.kind = kind;
      this.host = capture;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      AudioCapture capture = this.host;
      AudioPlayer player;
      EventEntry[] entries;
      // Kind 1 reports a mic level of 0.0. Kind 0 and every other value send callError with reason
      // capture.
      switch (kind) {
         case 0:
            player = capture.bridge.player;
            entries = new EventEntry[]{new EventEntry("reason", "capture")};
            player.sendEvent("callError", entries);
            return Unit.INSTANCE;
         case 1:
            player = capture.bridge.player;
            // Boxed as a Double so the event carries a floating-point value.
            Double level = 0.0;
            entries = new EventEntry[]{new EventEntry("value", level)};
            player.sendEvent("micLevel", entries);
            return Unit.INSTANCE;
         default:
            player = capture.bridge.player;
            entries = new EventEntry[]{new EventEntry("reason", "capture")};
            player.sendEvent("callError", entries);
            return Unit.INSTANCE;
      }
   }
}
