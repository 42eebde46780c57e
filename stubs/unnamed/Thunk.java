/*
 * kotlin.jvm.functions.Function0 under an R8 name: a thin subtype, so what is typed with this name
 * is a kotlin Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Thunk extends Function0 {
}
