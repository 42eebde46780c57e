/*
 * Callback for one outcome: onSuccess with a payload or onError with the failure.
 */
package unnamed;

public abstract class ResultCallback {

   public abstract void onSuccess(ResultPayload result);

   public abstract void onError(Throwable error);
}
