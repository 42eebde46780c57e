/*
 * Holds a pair of callbacks, one for the granted outcome and one for the denied outcome, as a
 * value object with equality, hashing and a readable string form.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PermissionWaiter {

  public final Function0 granted;
  public final Function0 denied;

  public PermissionWaiter(Function0 granted, Function0 denied) {
    this.granted = granted;
    this.denied = denied;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PermissionWaiter)) return false;
    PermissionWaiter that = (PermissionWaiter) other;
    return granted.equals(that.granted) && denied == that.denied;
  }

  @Override
  public int hashCode() {
    int result = granted.hashCode();
    // The two hashes are combined with the usual 31 multiplier, so swapping granted and denied
    // normally changes the hash.
    result = 31 * result + denied.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Waiter(granted=" + granted + ", denied=" + denied + ")";
  }
}
