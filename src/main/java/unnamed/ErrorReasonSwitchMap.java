/*
 * Maps each CertificateStatus ordinal to a fixed case number from 1 to 7, so a status can be
 * switched on by integer; slots that are not assigned stay 0.
 */
package unnamed;

public abstract class ErrorReasonSwitchMap {
    // Case number of each status, indexed by ordinal.
    public static final int[] STATUS_CASES = new int[CertificateStatus.values().length];

    static {
        // Each assignment is guarded on its own: if a constant is absent at run time, the
        // NoSuchFieldError is swallowed and only that slot stays 0.
        try {
            STATUS_CASES[CertificateStatus.DATE_INVALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.ID_MISMATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.NOT_YET_VALID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.UNTRUSTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_CASES[CertificateStatus.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
