/*
 * kotlin's Function0 under another R8 name: a sub-interface of it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0 {
}
