/*
 * Stand-in for kotlinx-coroutines' SelectClause1Impl (what a select expression registers for one
 * clause) under its own name: the clause object with its registration and result-processing functions.
 * The trailing int and boolean are kotlin's default-arguments mask and marker.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SelectClause {
    public final Object clauseObject;
    public final Function3 registration;
    public final Function3 processResult;
    public final Object onCancellation;

    public SelectClause(Object clauseObject, Function3 registration, Function3 processResult, Object onCancellation,
            int mask, boolean marker) {
        this.clauseObject = clauseObject;
        this.registration = registration;
        this.processResult = processResult;
        this.onCancellation = onCancellation;
    }
}
