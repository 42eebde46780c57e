/*
 * Abstract GeneratedMessage subclass that adds one protected extension set (ProtoMessage2) field
 * for its subclasses.
 */
package unnamed;

public abstract class AbstractProxyHolder extends GeneratedMessage implements ExtendableMessageView {
    protected ProtoMessage2 extensions;
}
