/*
 * A phone-control command: what it does to the phone controller, and its answer.
 */
package unnamed;

public interface ControlCommand {
    Object run(PhoneController controller);
}
