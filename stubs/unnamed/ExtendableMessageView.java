/*
 * Stand-in for protobuf-lite's ExtendableMessageOrBuilder: marks a message that carries extensions.
 */
package unnamed;

public interface ExtendableMessageView extends MessageOrBuilder {
}
