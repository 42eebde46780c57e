/*
 * Guava's ImmutableList under its R8 name, with R8's names for ImmutableCollection's array access:
 * g copies into an array (copyIntoArray), j is the backing array (internalArray, null when there is
 * none), i and h its start and end, which only array-backed lists have. A thin subclass of
 * ImmutableIndexedList.
 */
package unnamed;

public abstract class p43 extends ImmutableIndexedList {
    public p43(int tag) {
        super(tag);
    }

    public int g(Object[] target) {
        return copyTo(target);
    }

    public Object[] j() {
        return null;
    }

    public int i() {
        throw new UnsupportedOperationException();
    }

    public int h() {
        throw new UnsupportedOperationException();
    }
}
