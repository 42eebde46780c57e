/*
 * Combines two duties: a service factory whose kind picks the service to build, and static helpers
 * that always throw one exception type with a built message. Helpers for checked exceptions
 * without a throws clause create the exception inside try and hand it to rethrow, which sends it
 * out unchecked, so their callers need no throws clause either. Callers often put a return or
 * throw after a helper call, because the compiler cannot tell the helper never returns.
 */
package unnamed;

import android.content.Context;

import java.io.EOFException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.spec.InvalidKeySpecException;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

import org.bouncycastle.cert.CertIOException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.operator.OperatorStreamException;

/**
 * Set once at construction; it only decides what create returns.
 */
public final class ErrorThrower implements ServiceFactory {
    public final int kind;

    public ErrorThrower(int i) {
        this.kind = i;
    }

    @Override
    public Service create(Context app, ServiceConfig config) throws Exception {
        // Kind 12 builds a CachedService; every other kind builds a FallbackService.
        if (this.kind != 12) {
            return new FallbackService(app, config);
        }
        return new CachedService(app, config);
    }

    public static void throwIllegalStateWithPrefix(Object message, String prefix) {
        // The message is the prefix followed by the value's string form.
        throw new IllegalStateException(new StringBuilder(prefix).append(message).toString().toString());
    }

    public static void throwSignerFailure(Object endDer, Throwable e) throws OperatorStreamException {
        throw new OperatorStreamException("exception in content signer: " + endDer, e);
    }

    public static void throwCertIO(String str, Object endDer, Throwable e) {
        // The exception is thrown and caught at once so rethrow can pass it on without a throws
        // clause; the other try-wrapped helpers use the same pattern.
        try {
            throw new CertIOException(new StringBuilder(str).append(endDer).toString(), e);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwRuntime(String encoded) {
        throw new RuntimeException(encoded);
    }

    public static void throwArithmetic(String message) {
        throw new ArithmeticException(message);
    }

    /**
     * The message joins the four parts without separators: prefix, value, middle text, then limit.
     */
    public static void throwIllegalArgumentWithValues(String str, int value, Object encoded, long limit) {
        throw new IllegalArgumentException(new StringBuilder(str).append(value).append(encoded).append(limit).toString());
    }

    public static void throwIllegalArgumentWithLongs(String str, long value, Object encoded, int limit) {
        throw new IllegalArgumentException(new StringBuilder(str).append(value).append(encoded).append(limit).toString());
    }

    public static void throwEmpty() {
        // Always throws ParcelException constructed with 0.
        throw new ParcelException(0);
    }

    public static void throwEof(String message) {
        try {
            throw new EOFException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnsupported(String className) {
        throw new UnsupportedOperationException(className);
    }

    public static void throwIllegalState(Object value) {
        // value.toString() runs first, so a null value throws NullPointerException instead.
        throw new IllegalStateException(value.toString());
    }

    public static void throwAssertion(Object message) {
        throw new AssertionError(message);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwInvalidKey(Throwable e) throws InvalidKeyException {
        throw new InvalidKeyException(e);
    }

    public static void throwInvalidKeyWithPrefix(Object magic, String str) throws InvalidKeyException {
        throw new InvalidKeyException(new StringBuilder(str).append(magic).toString());
    }

    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwUnsupportedDefault() {
        throw new UnsupportedOperationException();
    }

    public static void throwRuntimeWithPrefix(Object encoded, String str) {
        throw new RuntimeException(new StringBuilder(str).append(encoded).toString());
    }

    public static void throwKeySpec(String message) {
        try {
            throw new InvalidKeySpecException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwInvalidKeyMessage(String message) {
        try {
            throw new InvalidKeyException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwKeySpecWithPrefix(Object magic, String str) {
        try {
            // A period is appended after the value.
            throw new InvalidKeySpecException(new StringBuilder(str).append(magic).append(".").toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwInvalidParameter(String message) {
        throw new InvalidParameterException(message);
    }

    public static void throwInvalidCipherText(String message) {
        try {
            throw new InvalidCipherTextException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is; the
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler sees
        // that branch end.
        throw (T) throwable;
    }

    // The members below are called under these names.

    public static void throwIllegalArgument(String message) {
        throwIllegalArgumentMessage(message);
    }

    /** require(false) with its message. */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A `when` met a value none of its branches names. */
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
