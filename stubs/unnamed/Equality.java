/*
 * kotlin.jvm.internal.Intrinsics under another R8 name: a thin subclass of Checks, the one facade.
 */
package unnamed;

public final class Equality extends Checks {
    private Equality() {
    }
}
