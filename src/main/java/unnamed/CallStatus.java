/*
 * The receipt of a recorded step (Step's receipt): called and not yet settled, uncertain, refused
 * as stale, or returned with success or an error.
 */
package unnamed;

public enum CallStatus {
    CALLED,
    UNCERTAIN,
    STALE_REJECTED,
    RETURNED_OK,
    RETURNED_ERROR
}
