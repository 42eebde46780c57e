/*
 * Guava's ImmutableList, with ImmutableCollection's array access: copyIntoArray copies into an
 * array, internalArray is the backing array (null when there is none), internalArrayStart and
 * internalArrayEnd its start and end, which only array-backed lists have. A subclass of
 * ImmutableIndexedList that adds only these four.
 */
package unnamed;

public abstract class ImmutableList extends ImmutableIndexedList {
    public ImmutableList(int tag) {
        super(tag);
    }

    public int copyIntoArray(Object[] target) {
        return copyTo(target);
    }

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
