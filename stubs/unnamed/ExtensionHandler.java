/*
 * Stand-in for protobuf-lite's ExtensionSchemaLite: reaches the extension set (ProtoMessage2) of an
 * extendable message (AbstractProxyHolder).
 */
package unnamed;

import java.util.Map;

public final class ExtensionHandler {
    ProtoMessage2 extensionsOf(Object message) {
        return message instanceof AbstractProxyHolder ? ((AbstractProxyHolder) message).extensions : null;
    }

    void makeImmutable(Object message) {
        ProtoMessage2 extensions = extensionsOf(message);
        if (extensions != null) {
            extensions.makeImmutable();
        }
    }

    boolean isInitialized(Object message) {
        ProtoMessage2 extensions = extensionsOf(message);
        if (extensions == null) {
            return true;
        }
        for (Object entry : extensions.fields.entrySet()) {
            Object value = ((Map.Entry) entry).getValue();
            // A list value goes unchecked in this stub, unlike protobuf-lite, which checks each
            // message of a repeated extension.
            if (value instanceof GeneratedMessage && !GeneratedMessage.isInitialized((GeneratedMessage) value, true)) {
                return false;
            }
        }
        return true;
    }
}
