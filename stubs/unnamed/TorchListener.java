/*
 * Stand-in for mobile_scanner's torch-state callback: told the camera's torch state (0 off, 1 on).
 */
package unnamed;

public interface TorchListener {
    void invoke(int state);
}
