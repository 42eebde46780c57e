package unnamed;

public final class NetworkInfoValue extends ConnectionInfo {
   public final NetworkType networkType;
   public final MobileSubtype mobileSubtype;

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof ConnectionInfo) {
         ConnectionInfo base = (ConnectionInfo)o;
         NetworkType ownType = this.networkType;
         NetworkType otherType = ((NetworkInfoValue)base).networkType;
         if (ownType == null) {
            if (otherType != null) {
               return false;
            }
         } else if (!ownType.equals(otherType)) {
            return false;
         }

         MobileSubtype ownSubtype = this.mobileSubtype;
         MobileSubtype otherSubtype = ((NetworkInfoValue)base).mobileSubtype;
         if (ownSubtype == null) {
            if (otherSubtype != null) {
               return false;
            }
         } else if (!ownSubtype.equals(otherSubtype)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      NetworkType networkType = this.networkType;
      int typeHash;
      if (networkType == null) {
         typeHash = 0;
      } else {
         typeHash = networkType.hashCode();
      }

      int combined = (typeHash ^ 1000003) * 1000003;
      MobileSubtype subtype = this.mobileSubtype;
      int subtypeHash = 0;
      if (subtype != null) {
         subtypeHash = subtype.hashCode();
      }

      return combined ^ subtypeHash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("NetworkConnectionInfo{networkType=");
      sb.append(this.networkType);
      sb.append(", mobileSubtype=");
      sb.append(this.mobileSubtype);
      sb.append('}');
      return sb.toString();
   }

   public NetworkInfoValue(NetworkType networkType, MobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }
}
