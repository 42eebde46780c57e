/*
 * kotlin's NoWhenBranchMatchedException under an R8 name (thrown where a `when` over an enum found
 * no branch).
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class UnmatchedCaseException extends NoWhenBranchMatchedException {
    public UnmatchedCaseException(int kind) {
        super();
    }
}
