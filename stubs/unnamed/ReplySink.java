/*
 * Flutter's MethodChannel.Result under the name some callers give it (see MethodResult).
 */
package unnamed;

public interface ReplySink extends MethodResult {
}
