/*
 * Abstract GeneratedMessageBase subclass that adds one protected ExtensionSet field for its
 * subclasses.
 */
package unnamed;

public abstract class AbstractProxyHolder extends GeneratedMessageBase implements ExtendableMessageView {
    protected ExtensionSet extensions;
}
