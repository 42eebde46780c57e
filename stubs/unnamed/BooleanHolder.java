/*
 * Stand-in for kotlin.jvm.internal.Ref.BooleanRef under an R8 name: one boolean a lambda can set.
 */
package unnamed;

public final class BooleanHolder {
    public boolean value;
}
