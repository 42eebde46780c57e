/*
 * Carries an IllegalArgumentException whose message, built with ProviderHelpers.concatTwoInts, reports
 * the offending index and the total length.
 */
package unnamed;

/** Thrown when a UTF-16 surrogate has no matching partner. */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int i, int length) {
    super(ProviderHelpers.concatTwoInts("Unpaired surrogate at index ", i, " of ", length));
  }
}
