/*
 * Stands for a Play services connection result: its status code.
 */
package unnamed;

public final class StatusEvent {
    public final int code;

    public StatusEvent(int code) {
        this.code = code;
    }
}
