/*
 * A value type for a session status that holds a saved name, equal and hashed by that name alone.
 */
package unnamed;

public final class SavedName implements SessionStatus {
   public final String name;

   public SavedName(String name) {
      super();
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SavedName) {
            SavedName saved = (SavedName) other;
            // name must be non-null, because equals and hashCode call its methods directly.
            if (this.name.equals(saved.name)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      return ProviderHelpers.concatThree("Saved(name=", this.name, ")");
   }
}
