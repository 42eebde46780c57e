/*
 * Where a managed-skill install asks for approval before it writes: `version` is 1 when it replaces
 * an installed copy of the skill and 0 for a first install, `contentLength` the UTF-8 size of its
 * files; `decide` gets the answer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ApprovalSink {
    void approval(int version, long contentLength, Function1<? super Boolean, Unit> decide);
}
