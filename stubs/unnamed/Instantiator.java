/*
 * Stand-in for protobuf-lite's NewInstanceSchemaLite: a new mutable message from a default instance.
 */
package unnamed;

public final class Instantiator {
    GeneratedMessage newInstance(Object defaultInstance) {
        return ((GeneratedMessage) defaultInstance).newMutableInstance();
    }
}
