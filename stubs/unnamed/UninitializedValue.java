/*
 * kotlin.UNINITIALIZED_VALUE under an R8 name: holds the real marker of a lazy value not yet computed.
 */
package unnamed;

import kotlin.UNINITIALIZED_VALUE;

public final class UninitializedValue {
    public static final Object UNINITIALIZED = UNINITIALIZED_VALUE.INSTANCE;

    private UninitializedValue() {
    }
}
