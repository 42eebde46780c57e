/*
 * kotlin.jvm.functions.Function0 that supplies an Executor, under an R8 name: a thin subtype.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ExecutorProvider extends Function0 {
}
