/*
 * kotlin.jvm.functions.Function2 under an R8 name: a thin subtype, so what is typed with this name is a
 * kotlin Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface IntArrayFiller extends Function2 {
}
