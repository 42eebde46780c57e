/*
 * Stand-in for javax.inject.Provider, as dagger's DoubleCheck (MemoizedProvider) takes and is one.
 */
package unnamed;

public interface ModelCallback {
    Object get();
}
