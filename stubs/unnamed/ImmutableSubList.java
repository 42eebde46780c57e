/*
 * Stand-in for Guava's ImmutableList.SubList: a view of `length` elements of a list from `offset`.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableIndexedList {
    private final ImmutableIndexedList list;
    private final int offset;
    private final int length;

    public ImmutableSubList(ImmutableIndexedList list, int offset, int length) {
        super(0);
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, length);
        return list.get(index + offset);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public ImmutableIndexedList subList(int startIndex, int endIndex) {
        IndexChecks.checkPositionIndexes(startIndex, endIndex, length);
        return list.subList(startIndex + offset, endIndex + offset);
    }
}
