/*
 * Static helpers for building strings and hash codes and for registering entries with security
 * providers. A common pattern appends pieces to the caller's StringBuilder, registers the
 * accumulated text under a key with an OpenSSLProvider through put or with a ConfigurableProvider
 * through addAlgorithm, and then returns a fresh builder or a concatenation for the next entry.
 * The hash helpers each perform one add-then-multiply step of a running hash. The members after
 * the existing note forward to the earlier ones or to Kotlin's Result helpers and give the same
 * results.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.conscrypt.OpenSSLProvider;

public abstract class ProviderHelpers {
    /**
     * A null value returns quietly; any other value goes to ErrorThrower.throwClassCast.
     */
    public static void signalIfPresent(Object value) {
        if (value == null) {
            return;
        }
        ErrorThrower.throwClassCast();
    }

    /**
     * The builder keeps its earlier contents, so the registered value is everything appended so
     * far, and the builder is left holding that text.
     */
    public static void appendAndPut(StringBuilder builder, String first, String second, OpenSSLProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.put(key, builder.toString());
    }

    /**
     * Registers the builder's full text, including anything appended before this call.
     */
    public static void appendAndAddAlgorithm(StringBuilder builder, String value, ConfigurableProvider provider, String key) {
        builder.append(value);
        provider.addAlgorithm(key, builder.toString());
    }

    /**
     * Booleans are appended as "true" or "false": (true, ", b=", false, ")") appends "true,
     * b=false)".
     */
    public static void appendFlags(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static int hashStepString(int hash, int multiplier, String value) {
        // Adds the field hash before multiplying: hash 0, multiplier 31 and "a" (hash code 97)
        // give (97 + 0) * 31 = 3007; overflow wraps as in int arithmetic.
        return (value.hashCode() + hash) * multiplier;
    }

    public static int hashStepBoolean(int hash, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hash 10, multiplier 31 and
        // true give (1231 + 10) * 31 = 38471.
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static Object failure(Throwable e) {
        // The returned object stands for a failed Kotlin Result holding e.
        return new Result.Failure(e);
    }

    public static String concatInt(int value, String prefix) {
        // The prefix comes first: (5, "n=") gives "n=5".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntBetween(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatClass(Class c, String prefix) {
        // Appends Class.toString, so prefix "type " with String.class gives "type class
        // java.lang.String".
        return new StringBuilder(prefix).append(c).toString();
    }

    public static String appendMessage(Exception e, StringBuilder builder) {
        // A null message appends the text "null".
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String concatClassName(Object o, String prefix) {
        // getName yields the binary name, so nested classes appear with '$'.
        return prefix.concat(o.getClass().getName());
    }

    public static String concatTwoInts(String prefix, int first, String middle, int second) {
        // ("size ", 3, " of ", 10) gives "size 3 of 10".
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatTwoInts(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String concatPair(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String addAlgorithmAndConcat(String key, String value, ConfigurableProvider provider, String first, String second) {
        // The registration and the returned concatenation do not depend on each other.
        provider.addAlgorithm(key, value);
        return first + second;
    }

    public static String concatOid(String prefix, ASN1ObjectIdentifier identifier) {
        // Appends the identifier's toString text after the prefix.
        return new StringBuilder(prefix).append(identifier).toString();
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTagNo(ASN1TaggedObject object, StringBuilder builder) {
        builder.append(object.getTagNo());
        return builder.toString();
    }

    public static String putAndConcat(OpenSSLProvider provider, String key, String value, String first, String second) {
        // Stores the entry, then returns first + second, which does not depend on what was stored.
        provider.put(key, value);
        return first + second;
    }

    public static StringBuilder builderWithInt(int value, String prefix, String suffix) {
        // Returned unfinished so the caller can keep appending: (3, "[", "]") holds "[3]".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder appendAddAlgorithmAndStart(String value, String key, String next, StringBuilder builder, ConfigurableProvider provider) {
        // The old builder keeps the registered text; the returned builder starts with next only.
        builder.append(value);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    public static StringBuilder addConcatAlgorithmAndStart(String first, String second, ConfigurableProvider provider, String key, String next) {
        // The stored value is first + second, not any builder's contents.
        provider.addAlgorithm(key, first + second);
        return new StringBuilder(next);
    }

    public static StringBuilder addTwoAlgorithms(ConfigurableProvider provider, String firstKey, String firstValue, String secondKey, String secondValue) {
        // After both registrations, returns an empty builder for the next name.
        provider.addAlgorithm(firstKey, firstValue);
        provider.addAlgorithm(secondKey, secondValue);
        return new StringBuilder();
    }

    public static StringBuilder putTwo(OpenSSLProvider provider, String firstKey, String firstValue, String secondKey, String secondValue) {
        // Stores both entries in order, then returns an empty builder.
        provider.put(firstKey, firstValue);
        provider.put(secondKey, secondValue);
        return new StringBuilder();
    }

    public static ASN1ObjectIdentifier internedOid(String oid) {
        // intern returns a shared instance for equal identifiers, so repeated calls for the same
        // identifier reuse one object.
        return new ASN1ObjectIdentifier(oid).intern();
    }

    public static void addTwoEntries(KeyPart firstKey, ValuePart firstValue, EntrySink sink, KeyPart secondKey, ValuePart secondValue) {
        // Both entries use the same default mode and are added to sink in argument order.
        EntryMode mode = EntryModes.DEFAULT_MODE;
        sink.add(EntryFactory.create(firstKey, firstValue, mode));
        sink.add(EntryFactory.create(secondKey, secondValue, mode));
    }

    // The members below are the same outlines under the names their callers use.

    public static Object failureResult(Throwable e) {
        return ResultKt.createFailure(e);
    }

    public static Object createFailure(Throwable e) {
        return ResultKt.createFailure(e);
    }

    public static String appendIntToString(int value, String prefix) {
        return concatInt(value, prefix);
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return concatIntBetween(value, prefix, suffix);
    }

    public static String concatWithBool(String prefix, boolean value, String suffix) {
        // Boolean counterpart of concatIntBetween: ("x=", true, ";") gives "x=true;".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        appendFlags(builder, first, separator, second, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, boolean value, String suffix) {
        return appendBooleanAndBuild(builder, value, suffix);
    }

    public static String appendAndClose(StringBuilder builder, boolean value, String suffix) {
        return appendBooleanAndBuild(builder, value, suffix);
    }

    public static int hashCombine(int hash, int multiplier, String value) {
        // Returns the same result as hashStepString.
        return hashStepString(hash, multiplier, value);
    }

    public static int hashCombineBoolean(int hash, int multiplier, boolean value) {
        // Returns the same result as hashStepBoolean.
        return hashStepBoolean(hash, multiplier, value);
    }

    public static int hashWithBoolean(int hash, int multiplier, boolean value) {
        // Returns the same result as hashStepBoolean.
        return hashStepBoolean(hash, multiplier, value);
    }
}
