/*
 * Holds the details of one failed launch as a fixed set of final fields, so each instance is set
 * once in the constructor and never changed. toMap turns those fields into named entries, giving
 * the kind its serialized name rather than the object itself. equals and hashCode both use every
 * one of the eleven fields, so two failures built from equal values compare equal and hash alike.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RunFailure {
    public final LaunchFailureKind kind;
    public final int exitCode;
    public final long elapsed;
    public final boolean safeMode;
    public final String summary;
    public final List requiredRows;
    public final List suspects;
    public final List recent;
    public final String diagnostics;
    /**
     * Boxed so it can be null; equals and hashCode both allow null here.
     */
    public final Long upSeconds;
    public final boolean prootCompatibilityFailure;

    /**
     * Stores each argument reference as given, with no checks, so kind, requiredRows and suspects
     * must be non-null for equals and hashCode to work.
     */
    public RunFailure(LaunchFailureKind kind, int exitCode, long elapsed, boolean safeMode, String summary, List requiredRows, List suspects, List recent, String diagnostics, Long upSeconds, boolean prootCompatibilityFailure) {
        this.kind = kind;
        this.exitCode = exitCode;
        this.elapsed = elapsed;
        this.safeMode = safeMode;
        this.summary = summary;
        this.requiredRows = requiredRows;
        this.suspects = suspects;
        this.recent = recent;
        this.diagnostics = diagnostics;
        this.upSeconds = upSeconds;
        this.prootCompatibilityFailure = prootCompatibilityFailure;
    }

    // Key/value view of this failure.
    public final Map toMap() {
        // The kind goes in as its serialized name, while the lists and nullable values go in as
        // they are.
        return MapFactory.mapOf(new EventEntry("kind", kind.serializedName()), new EventEntry("exitCode", exitCode), new EventEntry("", elapsed), new EventEntry("safeMode", safeMode), new EventEntry("summary", summary), new EventEntry("requiredRows", requiredRows), new EventEntry("suspects", suspects), new EventEntry("recent", recent), new EventEntry("diagnostics", diagnostics), new EventEntry("upSeconds", upSeconds), new EventEntry("prootCompatibilityFailure", prootCompatibilityFailure));
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RunFailure) {
                RunFailure other = (RunFailure) o;
                // The kind is compared by reference, while requiredRows and suspects call equals
                // directly and so need a non-null list on this side; the other object fields go
                // through a null-safe comparison.
                if (kind == other.kind && exitCode == other.exitCode && elapsed == other.elapsed && safeMode == other.safeMode && Intrinsics.areEqual(summary, other.summary) && requiredRows.equals(other.requiredRows) && suspects.equals(other.suspects) && Intrinsics.areEqual(recent, other.recent) && Intrinsics.areEqual(diagnostics, other.diagnostics) && Intrinsics.areEqual(upSeconds, other.upSeconds) && prootCompatibilityFailure == other.prootCompatibilityFailure) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash one field at a time, multiplying by 31 and then adding the next field,
        // with a null string or Long adding 0.
        int hash = kind.hashCode() * 31;
        int exitHash = HashHelper.combine(exitCode, hash, 31);
        int elapsedHash = ResultUtils.hashBoolean(ReflectiveUtils.addLong(elapsed, exitHash, 31), 31, safeMode);
        String sum = summary;
        int summaryHash = (elapsedHash + (sum == null ? 0 : sum.hashCode())) * 31;
        int requiredHash = ReflectiveUtils.addObject(requiredRows, summaryHash, 31);
        int suspectsHash = ReflectiveUtils.addObject(suspects, requiredHash, 31);
        int recentHash = ReflectiveUtils.addObject(recent, suspectsHash, 31);
        String diag = diagnostics;
        int diagHash = (recentHash + (diag == null ? 0 : diag.hashCode())) * 31;
        Long up = upSeconds;
        int upHash = (diagHash + (up != null ? up.hashCode() : 0)) * 31;
        // The last field is added without the extra multiply, so the result is the running sum
        // times 31 plus that boolean's hash.
        return Boolean.hashCode(prootCompatibilityFailure) + upHash;
    }

    @Override
    public final String toString() {
        return "RunFailure(kind=" + kind + ", exitCode=" + exitCode + "" + elapsed + ", safeMode=" + safeMode + ", summary=" + summary + ", requiredRows=" + requiredRows + ", suspects=" + suspects + ", recent=" + recent + ", diagnostics=" + diagnostics + ", upSeconds=" + upSeconds + ", prootCompatibilityFailure=" + prootCompatibilityFailure + ")";
    }
}
