/*
 * Immutable description of a confirmation prompt: the sentence to show, the app it concerns, a
 * timeout and where the prompt is placed. The mask constructor fills in defaults for chosen fields
 * and then delegates to the full constructor. copy rebuilds a request with a new sentence and
 * owner. equals, hashCode and toString each cover all eight fields.
 */
package unnamed;

public final class ConfirmRequest {
    /**
     * Must not be null, because hashCode calls sentence.hashCode() directly and copy rejects a
     * null sentence.
     */
    public final String sentence;
    /**
     * May be null; hashCode counts a null appLabel as 0.
     */
    public final String appLabel;
    public final String packageName;
    public final boolean firstInApp;
    /**
     * Defaults to 30000, which is 30 seconds, when bit 0x10 is set in the mask constructor.
     */
    public final long timeoutMs;
    public final boolean allowRound;
    public final GridPosition owner;
    public final VisualScope visualScope;

    // Parameters whose bit is set in mask take their default values.
    public ConfirmRequest(String sentence, String appLabel, String packageName, boolean firstInApp,
                          long timeoutMs, GridPosition owner, VisualScope visualScope, int mask) {
        // Bit 0x20 decides allowRound, since this constructor takes no allowRound argument.
        // Example: mask 0x30 gives timeoutMs 30000 and allowRound true whatever timeoutMs was
        // passed. Mask 0 keeps timeoutMs, owner and visualScope as passed and makes allowRound
        // false. Bits 0x40 and 0x80 null out owner and visualScope.
        this(sentence, appLabel, packageName, firstInApp, (mask & 0x10) != 0 ? 30000L : timeoutMs,
                (mask & 0x20) != 0, (mask & 0x40) != 0 ? null : owner,
                (mask & 0x80) != 0 ? null : visualScope);
    }

    public ConfirmRequest(String sentence, String appLabel, String packageName, boolean firstInApp,
                          long timeoutMs, boolean allowRound, GridPosition owner,
                          VisualScope visualScope) {
        this.sentence = sentence;
        this.appLabel = appLabel;
        this.packageName = packageName;
        this.firstInApp = firstInApp;
        this.timeoutMs = timeoutMs;
        this.allowRound = allowRound;
        this.owner = owner;
        this.visualScope = visualScope;
    }

    // Copies request; sentence and owner keep the request's values where their bit is set in mask.
    public static ConfirmRequest copy(ConfirmRequest request, String sentence, GridPosition owner, int mask) {
        // Example: mask 0x41 ignores both arguments and keeps the request's own sentence and
        // owner. Mask 0 takes both arguments.
        String newSentence = (mask & 1) != 0 ? request.sentence : sentence;
        GridPosition newOwner = (mask & 0x40) != 0 ? request.owner : owner;
        // Throws NullPointerException when the chosen sentence is null, so a copy never carries a
        // null sentence.
        newSentence.getClass();
        return new ConfirmRequest(newSentence, request.appLabel, request.packageName, request.firstInApp,
                request.timeoutMs, request.allowRound, newOwner, request.visualScope);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmRequest)) {
            return false;
        }
        ConfirmRequest confirmRequest = (ConfirmRequest) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Checks.areEqual(this.sentence, confirmRequest.sentence)) return false;
        if (!Checks.areEqual(this.appLabel, confirmRequest.appLabel)) return false;
        if (!Checks.areEqual(this.packageName, confirmRequest.packageName)) return false;
        if (this.firstInApp != confirmRequest.firstInApp) return false;
        if (this.timeoutMs != confirmRequest.timeoutMs) return false;
        if (this.allowRound != confirmRequest.allowRound) return false;
        if (!Checks.areEqual(this.owner, confirmRequest.owner)) return false;
        if (!Checks.areEqual(this.visualScope, confirmRequest.visualScope)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field, with a null
        // appLabel, packageName, owner or visualScope counting as 0. firstInApp, timeoutMs and
        // allowRound are folded in by the helper combiners with multiplier 31, in the same order
        // that equals checks them.
        int hashCode = ((this.sentence.hashCode() * 31) + (this.appLabel == null ? 0 : this.appLabel.hashCode())) * 31;
        String str = this.packageName;
        return (ResultUtils.hashCombineBoolean(ReflectiveUtils.hashCombine(this.timeoutMs, ResultUtils.hashCombineBoolean((hashCode + (str != null ? str.hashCode() : 0)) * 31, 31, this.firstInApp), 31), 31, this.allowRound) + (this.owner == null ? 0 : this.owner.hashCode())) * 31 + (this.visualScope != null ? this.visualScope.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.sentence;
        String str2 = this.appLabel;
        String str3 = this.packageName;
        boolean z = this.firstInApp;
        long j = this.timeoutMs;
        boolean z2 = this.allowRound;
        GridPosition gridPosition = this.owner;
        VisualScope visualScope = this.visualScope;
        // Produces the form ConfirmRequest(sentence=..., appLabel=..., ...), with fields in
        // declaration order; null fields print as null.
        StringBuilder sb = new StringBuilder("ConfirmRequest(sentence=");
        sb.append(str);
        sb.append(", appLabel=");
        sb.append(str2);
        sb.append(", packageName=");
        sb.append(str3);
        sb.append(", firstInApp=");
        sb.append(z);
        sb.append(", timeoutMs=");
        sb.append(j);
        sb.append(", allowRound=");
        sb.append(z2);
        sb.append(", owner=");
        sb.append(gridPosition);
        sb.append(", visualScope=");
        sb.append(visualScope);
        sb.append(")");
        return sb.toString();
    }
}
