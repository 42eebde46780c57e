/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class TaggedFieldEntry extends ProtobufImpl {
    public TaggedFieldEntry(int tag, TagVisibility intEncoding) {
        super(tag, intEncoding);
    }
}
