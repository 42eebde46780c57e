/*
 * Immutable value pairing a driver, an id and an owner, with equals, hashCode and toString over
 * all three.
 */
package unnamed;

/** A device seen by a driver, with its id and owner. */
public final class SeenRecord {
  public final PhoneA11yController driver;
  public final String id;
  public final GridPosition owner;

  public SeenRecord(PhoneA11yController driver, String id, GridPosition owner) {
    // Only id is null-checked; getClass() on a null id throws NullPointerException before any
    // field is set.
    id.getClass();
    this.driver = driver;
    this.id = id;
    this.owner = owner;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof SeenRecord))
      return false;
    SeenRecord that = (SeenRecord) o;
    if (!driver.equals(that.driver))
      return false;
    if (!Checks.areEqual(id, that.id))
      return false;
    // owner is compared by reference, so two distinct GridPosition objects never match here.
    if (owner != that.owner)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = driver.hashCode();
    // The hash starts from the driver's hash, folds in id through ProviderHelpers.hashCombine,
    // then adds the owner's hash.
    result = ProviderHelpers.hashCombine(result * 31, 31, id);
    result = result + owner.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Seen(driver=" + driver + ", id=" + id + ", owner=" + owner + ")";
  }
}
