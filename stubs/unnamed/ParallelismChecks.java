/*
 * Stand-in for kotlinx-coroutines' checkParallelism: a parallelism level must be positive.
 */
package unnamed;

public final class ParallelismChecks {
    private ParallelismChecks() {
    }

    public static void check(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
