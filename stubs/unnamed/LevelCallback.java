/*
 * kotlin.jvm.functions.Function1 under an R8 name (a callback given a level, or any one value): a thin
 * subtype, so what is typed with this name is a kotlin Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface LevelCallback extends Function1 {
}
