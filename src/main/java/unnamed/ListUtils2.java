/*
 * Static helpers that build and normalize read-only lists, mapping empty results to shared empty
 * instances and single elements to singleton lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils2 {
    public static GrowableList markComplete(GrowableList growableList) {
        // The freeze and the flag happen before the size check, so even a list replaced by
        // GrowableList.EMPTY has been frozen.
        growableList.makeImmutable();
        growableList.immutable = true;
        return growableList.size > 0 ? growableList : GrowableList.EMPTY;
    }

    public static GrowableList createDefault() {
        return new GrowableList(10);
    }

    public static IndexRange indicesOf(Collection collection) {
        // getClass serves as a null check, throwing NullPointerException on null.
        collection.getClass();
        // Bounds are inclusive: a collection of 3 yields 0..2 step 1, and an empty one yields
        // 0..-1, a range with no indices.
        return new IndexRange(0, collection.size() - 1, 1);
    }

    public static List singletonList(Object obj) {
        List singletonList = Collections.singletonList(obj);
        singletonList.getClass();
        return singletonList;
    }

    public static List listOf(Object... objArr) {
        if (objArr.length <= 0) {
            return EmptyReadOnlyList.EMPTY;
        }
        // Arrays.asList is fixed-size and backed by objArr, so later writes to the array show
        // through the list.
        List asList = Arrays.asList(objArr);
        asList.getClass();
        return asList;
    }

    public static List listOfNullable(Object obj) {
        return obj != null ? singletonList(obj) : EmptyReadOnlyList.EMPTY;
    }

    public static ArrayList newArrayList(Object... objArr) {
        return objArr.length == 0 ? new ArrayList() : new ArrayList(new ArrayWrapper(objArr, true));
    }

    public static final List simplify(List list) {
        int size = list.size();
        // Size 0 gives EMPTY, size 1 a new singleton holding element 0, and any larger list is
        // returned as is.
        return size != 0 ? size != 1 ? list : singletonList(list.get(0)) : EmptyReadOnlyList.EMPTY;
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List listOfOne(Object obj) {
        return singletonList(obj);
    }

    public static List listOfNotNull(Object obj) {
        return listOfNullable(obj);
    }
}
