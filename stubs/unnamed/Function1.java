/*
 * kotlin.jvm.functions.Function1 under the name some files use: a thin subtype of it.
 */
package unnamed;

public interface Function1 extends kotlin.jvm.functions.Function1 {
}
