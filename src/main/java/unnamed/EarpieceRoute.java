package unnamed;

public final class EarpieceRoute extends AudioRoute {
   public final String name = "Earpiece";

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EarpieceRoute)) {
         return false;
      } else {
         String ownName = this.name;
         String otherName = ((EarpieceRoute)other).name;
         return ownName.equals(otherName);
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      return "Earpiece(name=" + this.name + ")";
   }
}
