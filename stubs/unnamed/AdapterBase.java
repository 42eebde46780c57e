/*
 * Stand-in for CameraX's ForwardingCameraControl (CameraX isn't served): hands every control call to
 * the wrapped control.
 */
package unnamed;

public abstract class AdapterBase implements Info {
    public final Info wrapped;

    public AdapterBase(Info wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public FutureTask2 createScalar(float value) {
        return wrapped.createScalar(value);
    }

    @Override
    public FutureTask2 createScalarBinding(float value) {
        return wrapped.createScalarBinding(value);
    }

    @Override
    public FutureTask2 createBoolean(boolean value) {
        return wrapped.createBoolean(value);
    }

    @Override
    public FutureTask2 createFromVector(VectorValue vec) {
        return wrapped.createFromVector(vec);
    }
}
