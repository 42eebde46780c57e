/*
 * Stand-in for CameraX's Camera as mobile_scanner holds it: its CameraInfo (info()) and that
 * info's torch state (torchState(), a LiveData whose value() is TorchState OFF 0 / ON 1, null
 * until a camera reports one; no camera runs here).
 */
package unnamed;

public final class CameraHandle {
    private final Info info = new Info();

    public Info info() {
        return info;
    }

    public static final class Info {
        private final TorchState torchState = new TorchState();

        public TorchState torchState() {
            return torchState;
        }
    }

    public static final class TorchState {
        private volatile Integer value;

        public Integer value() {
            return value;
        }
    }
}
