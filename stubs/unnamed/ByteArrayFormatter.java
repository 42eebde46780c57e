/*
 * Stand-in for kotlin.collections.ArraysKt under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public class ByteArrayFormatter {
    /** ArrayHelpers, ArrayCollections, KeySets, SetFactory and SetUtils are the same facade under other names: thin subclasses. */
    protected ByteArrayFormatter() {
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static Set toSet(Object... array) {
        return ArraysKt.toSet(array);
    }

    public static Set setOf(Object... array) {
        return SetsKt.setOf(array);
    }

    public static List listOfNotNull(Object... array) {
        return CollectionsKt.listOfNotNull(array);
    }

    /** listOfNotNull: the caller has already turned an empty value into null. */
    public static List listOfNotEmpty(Object... array) {
        return CollectionsKt.listOfNotNull(array);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static List filterNotNull(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
