/*
 * Stand-in for firebase-encoders-proto's AtProtobuf.ProtobufImpl: a @Protobuf made in code, with a
 * field's tag and int encoding. The R8 copies in this tree name it several ways (FieldDescriptor2,
 * ProtoFieldInfo, ...); those are thin subclasses, each taking its copy's IntEncoding enum.
 */
package unnamed;

import java.lang.annotation.Annotation;

public class ProtobufImpl implements Protobuf {
    public final int tag;
    public final Enum<?> intEncoding;

    public ProtobufImpl(int tag, Enum<?> intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
