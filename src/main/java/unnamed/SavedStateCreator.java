/*
 * Parcelable creator shared by two saved-state types, chosen by kind: 0 reads an EmptySavedState
 * and any other kind a RestoredState. For kind 0 the parcel must hold a null super state; then the
 * shared EMPTY instance is returned, otherwise an error is logged and null returned. The
 * one-argument createFromParcel does the same with a null class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
   public final int kind;

   public SavedStateCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0: {
            BaseSavedState state;
            // Reading the super state consumes it from the parcel, even though only whether it is
            // null matters.
            if (parcel.readParcelable(loader) == null) {
               state = EmptySavedState.EMPTY;
            } else {
               ErrorLogger.log("superState must be null");
               state = null;
            }

            return state;
         }
         default:
            return new RestoredState(parcel, loader);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new EmptySavedState[size];
         default:
            return new RestoredState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int kind = this.kind;
      BaseSavedState state = null;
      switch (kind) {
         case 0:
            if (parcel.readParcelable(null) == null) {
               state = EmptySavedState.EMPTY;
            } else {
               ErrorLogger.log("superState must be null");
            }

            return state;
         default:
            return new RestoredState(parcel, null);
      }
   }
}
