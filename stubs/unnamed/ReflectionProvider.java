/*
 * kotlin.jvm.internal.ReflectionFactory under an R8 name: a thin subclass of the real one, which
 * ReflectionHolder falls back to when kotlin-reflect's factory is absent.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public class ReflectionProvider extends ReflectionFactory {
}
