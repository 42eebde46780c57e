package unnamed;

import java.io.IOException;

public interface MessageSchema3 {

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    boolean equalsMessage(SchemaMessage first, SchemaMessage second);

    int getSerializedSize(SchemaMessage message);

    void writeTo(Object message, CommandArgs writer);

    void mergeFrom(Object message, InputReader reader, ExtensionLookup extensions) throws IOException;

    int hashMessage(SchemaMessage message);

    SchemaMessage newInstance();
}
