/*
 * Why a skill-draft request was refused; the answer's reason is the lower-case name (for example
 * "confirmation_required").
 */
package unnamed;

public enum ErrorCode {
    BUSY,
    CANNOT_CANCEL,
    CONFIRMATION_REQUIRED,
    INVALID,
    IO,
    STALE,
    TOO_LARGE,
    UNAVAILABLE
}
