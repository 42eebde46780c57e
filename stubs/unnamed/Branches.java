/*
 * kotlin's throw for a when without a matching branch, under an R8 name: hands on to Failures.
 */
package unnamed;

public final class Branches {
    private Branches() {
    }

    public static void unmatched() {
        Failures.noWhenBranchMatched();
    }
}
