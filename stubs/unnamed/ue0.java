/*
 * kotlin.jvm.functions.Function1 under an R8 name: a thin subtype, so what is typed with this name is a
 * kotlin Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ue0 extends Function1 {
}
