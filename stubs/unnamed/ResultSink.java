/*
 * kotlin.coroutines.Continuation under an R8 name: a thin subtype of the real interface.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultSink extends Continuation {
}
