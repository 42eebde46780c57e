/*
 * Stand-in for kotlinx-coroutines' scheduler limits: MAX is the largest pool the scheduler supports.
 */
package unnamed;

public final class ParallelismLimits {
    public static final int MAX = (1 << 21) - 2;

    private ParallelismLimits() {
    }
}
