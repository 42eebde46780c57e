/*
 * Builds a kotlin.Lazy for the requested mode from one of three holder classes. The two
 * non-synchronized holders start with the shared UNINITIALIZED sentinel as their value.
 */
package unnamed;

import kotlin.Lazy;

public abstract class LazyFactory {

    public static Lazy createLazy(final LazyMode mode, final Thunk initializer) {
        final Object uninitialized;

        uninitialized = UninitializedValue.UNINITIALIZED;

        switch (mode) {
            case SYNCHRONIZED:
                // SYNCHRONIZED takes only the initializer; no sentinel is set here.
                return new ContextHolder(initializer);
            case PUBLICATION:
                PublicationLazy lazy;

                lazy = new PublicationLazy();

                lazy.initializer = initializer;
                lazy.value = uninitialized;

                return lazy;
            case NONE:
                UnsafeLazy unsafeLazy;

                unsafeLazy = new UnsafeLazy();

                unsafeLazy.initializer = initializer;
                unsafeLazy.value = uninitialized;

                return unsafeLazy;
            // A mode with no case goes to Checks.throwEmpty before null is returned.
            default:
                Checks.throwEmpty();
                return null;
        }
    }

}
