/*
 * Stand-in for kotlin.jvm.internal.Ref.ObjectRef under an R8 name: one value a lambda can set.
 */
package unnamed;

public final class Completion {
    public Object value;
}
