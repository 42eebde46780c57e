/*
 * kotlin.jvm.functions.Function0 under the name the decompiled files use in package unnamed: a thin
 * subtype, so what is typed with this name is a kotlin Function0.
 */
package unnamed;

public interface Function0 extends kotlin.jvm.functions.Function0 {
}
