/*
 * protobuf-lite's MessageLiteOrBuilder under the name some message and builder files use; the
 * one interface is MessageOrBuilder.
 */
package unnamed;

public interface Copyable extends MessageOrBuilder {
}
