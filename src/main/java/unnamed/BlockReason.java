/*
 * Why phone control can't act now (PhoneTaskAction kind 2): switched off, an Android older than 14,
 * or a locked device.
 */
package unnamed;

public enum BlockReason {
    PHONE_DISABLED,
    UNSUPPORTED,
    LOCKED
}
