/*
 * Told how a deferred result ended: its value, its error, or that it was cancelled.
 */
package unnamed;

public interface Reporter {
    void onSuccess(Object value);

    void onError(Throwable error);

    void onCancelled();
}
