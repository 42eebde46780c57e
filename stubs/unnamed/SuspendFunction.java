/*
 * A kotlin suspend function of one argument under an R8 name: on the JVM it is a Function2 whose last
 * argument is the continuation. Implementations write the typed form; the Function2 form hands on.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SuspendFunction extends Function2 {
    Object invoke(Object value, Continuation continuation);

    @Override
    default Object invoke(Object value, Object continuation) {
        return invoke(value, (Continuation) continuation);
    }
}
