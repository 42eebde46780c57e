/*
 * Stand-in for kotlinx-coroutines' Deferred under an R8 name: a job with a result. fetchAsync is the
 * suspending await, getSettings the onAwait select clause and getData the completed value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface DataSource {
    Object fetchAsync(Continuation continuation);

    SelectClause getSettings();

    Object getData();
}
