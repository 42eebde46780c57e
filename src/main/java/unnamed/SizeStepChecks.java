/*
 * Validates size/step pairs; with equal non-positive values, such as (0,0), the message names only
 * the size.
 */
package unnamed;

public abstract class SizeStepChecks {
    public static final void requirePositiveSizeAndStep(int i, int i2) {
        if (i <= 0 || i2 <= 0) {
            ErrorLogger.fail(i != i2 ? ProviderHelpers.concatTwoInts("Both size ", i, " and step ", i2, " must be greater than zero.") : ProviderHelpers.concatIntBetween(i, "size ", " must be greater than zero."));
        }
    }
}
