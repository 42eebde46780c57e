/*
 * An immutable pairing of a request number with its ChannelResultHolder, compared and hashed as a
 * value on both fields.
 */
package unnamed;

public final class RequestSignal {
   public final int requestNo;
   public final ChannelResultHolder signal;

   public RequestSignal(int requestNo, ChannelResultHolder signal) {
      super();
      this.requestNo = requestNo;
      this.signal = signal;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RequestSignal)) {
         return false;
      } else {
         RequestSignal that = (RequestSignal) other;
         if (this.requestNo != that.requestNo) {
            return false;
         } else {
            // signal is compared through Checks.areEqual, and only after the cheaper int test has
            // passed.
            if (!Checks.areEqual(this.signal, that.signal)) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // signal must be non-null here because its hashCode is called directly. requestNo 2 with a
      // signal hash of 5 gives 5 + 2 * 31 = 67.
      return this.signal.hashCode() + Integer.hashCode(this.requestNo) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RequestSignal(requestNo=");
      builder.append(this.requestNo);
      builder.append(", signal=");
      builder.append(this.signal);
      builder.append(")");
      return builder.toString();
   }
}
