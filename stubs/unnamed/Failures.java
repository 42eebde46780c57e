/*
 * Stand-in for the throw helpers Kotlin generates (a when without a matching branch, next() past
 * the end); each throws and never returns.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
    private Failures() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** A collection changed under its iterator. */
    public static void concurrentModification() {
        throw new ConcurrentModificationException();
    }

    /** kotlin's error(message): throws IllegalStateException. */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** runCatching's failure: the boxed kotlin.Result failure of the throwable (callers drop it). */
    public static Object record(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }

    /** The same boxed failure, as DispatchingCallable calls it. */
    public static Object create(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }

    /** kotlin's checkNotNull / error failure: throws IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
