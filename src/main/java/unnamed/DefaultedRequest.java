/*
 * Immutable confirmation parameters that wrap a ConfirmRequest with an app label, a package name,
 * a round flag and a visual scope, with the flag and scope set by a mask.
 */
package unnamed;

public final class DefaultedRequest implements ConfirmParams {
    public final boolean allowRound;
    public final String appLabel;
    public final String packageName;
    public final ConfirmRequest request;
    public final String visualScope;

    // Bit 8 of the mask clears allowRound, bit 16 drops the visual scope.
    public DefaultedRequest(ConfirmRequest confirmRequest, String str, String str2, String str3, int i) {
        // Example: mask 24 sets both bits, giving allowRound false and a null visual scope; mask 0
        // keeps allowRound true and the given scope.
        boolean z = (i & 8) == 0;
        String str4 = (i & 16) != 0 ? null : str3;
        this.request = confirmRequest;
        this.appLabel = str;
        this.packageName = str2;
        this.allowRound = z;
        this.visualScope = str4;
    }
}
