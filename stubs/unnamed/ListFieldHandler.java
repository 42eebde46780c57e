/*
 * Stand-in for protobuf-lite's ListFieldSchemaLite: joins, freezes and opens repeated fields. A
 * frozen list is copied before it changes.
 */
package unnamed;

public final class ListFieldHandler {
    RandomAccessList merge(RandomAccessList mine, RandomAccessList other) {
        int size = mine.size();
        int otherSize = other.size();
        if (size > 0 && otherSize > 0) {
            if (!((ProtoListBase) mine).mutable) {
                mine = mine.tailFrom(size + otherSize);
            }
            mine.addAll(other);
        }
        return size > 0 ? mine : other;
    }

    void makeImmutable(RandomAccessList list) {
        ((ProtoListBase) list).makeImmutable();
    }

    RandomAccessList mutable(RandomAccessList list) {
        if (((ProtoListBase) list).mutable) {
            return list;
        }
        int size = list.size();
        return list.tailFrom(size == 0 ? 10 : size * 2);
    }
}
