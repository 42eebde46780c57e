/*
 * Forwards each value factory call unchanged to the wrapped Info, which is also handed to
 * AdapterBase.
 */
package unnamed;

public final class DelegatingAdapter extends AdapterBase {
    /**
     * Kept here as well so that each override can call the delegate directly.
     */
    public final Info delegate;

    public DelegatingAdapter(Info delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final FutureTask2 createScalar(float value) {
        return delegate.createScalar(value);
    }

    @Override
    public final FutureTask2 createScalarBinding(float value) {
        return delegate.createScalarBinding(value);
    }

    @Override
    public final FutureTask2 createBoolean(boolean value) {
        return delegate.createBoolean(value);
    }

    @Override
    public final FutureTask2 createFromVector(VectorValue vec) {
        return delegate.createFromVector(vec);
    }
}
