/*
 * The work a TimedTaskRunner runs: a kotlin Function1 given the run's TimingState, returning the
 * run's value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface TaskBlock extends Function1 {
}
