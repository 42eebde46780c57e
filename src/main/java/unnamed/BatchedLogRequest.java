package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
   public final ArrayList logRequests;

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof LogRequestBase) {
         ArrayList other = ((BatchedLogRequest)o).logRequests;
         return this.logRequests.equals(other);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.logRequests.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("BatchedLogRequest{logRequests=");
      sb.append(this.logRequests);
      sb.append('}');
      return sb.toString();
   }

   public BatchedLogRequest(ArrayList logRequests) {
      this.logRequests = logRequests;
   }
}
