/*
 * Stand-in for kotlin.jvm.internal.Intrinsics under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class Checks {
    /** RuntimeChecks, Equality and ValueEquality are the same facade under other names: thin subclasses. */
    protected Checks() {
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void requireInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void uninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void failUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A `when` over an enum met a value none of its branches names. */
    public static void throwEmpty() {
        throw new NoWhenBranchMatchedException();
    }

    /** check(false) with its message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** kotlin's `throw IOException(message)`, which Java code reaches without a throws clause. */
    public static void throwIo(String message) {
        Checks.<RuntimeException>sneakyThrow(new IOException(message));
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
