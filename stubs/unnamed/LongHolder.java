/*
 * kotlin.jvm.internal.Ref.LongRef (a captured, mutable long) under an R8 name. Ref.LongRef is final and
 * names its field `element`; callers read and write `value`, so this holds the long itself.
 */
package unnamed;

public final class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
