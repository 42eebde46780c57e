/*
 * A deferred dispatch (TaskDispatcher 22): a path and three arguments handed to a dispatcher, whose
 * last two parameters are left unset.
 */
package unnamed;

public final class DispatchRequest {
    public interface Dispatcher {
        Object dispatch(String path, Object primaryArgument, Object secondaryArgument, Object tertiaryArgument, Object fourth, Object fifth);
    }

    public final Dispatcher dispatcher;
    public final String path;
    public final Object primaryArgument;
    public final Object secondaryArgument;
    public final Object tertiaryArgument;

    public DispatchRequest(Dispatcher dispatcher, String path, Object primaryArgument, Object secondaryArgument, Object tertiaryArgument) {
        this.dispatcher = dispatcher;
        this.path = path;
        this.primaryArgument = primaryArgument;
        this.secondaryArgument = secondaryArgument;
        this.tertiaryArgument = tertiaryArgument;
    }
}
