/*
 * Stand-in for protobuf-lite's GeneratedMessageLite. This one class does the work for every name
 * the message files use for it (GmsGeneratedMessageLite, ZzGeneratedMessageLite, MessageLite, LiteMessage and LiteMessageBase are thin
 * subtypes). A message answers the runtime through dynamicMethod: 1 its memoized isInitialized
 * byte, 2 memoize it (a non-null arg means initialized), 3 its schema info, 4 a new mutable
 * instance, 5 a new builder, 6 its default instance, 7 its parser.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessage extends SerializableMessage implements WritableMessage, MessageOrBuilder {
    // memoizedSize: the high bit marks a mutable message, the rest is the size once computed
    private static final int MUTABLE = 0x80000000;
    private static final int SIZE_UNKNOWN = 0x7FFFFFFF;
    private static final ConcurrentHashMap defaultInstanceMap = new ConcurrentHashMap();

    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    public GeneratedMessage() {
        this.memoizedSize = MUTABLE | SIZE_UNKNOWN;
    }

    public abstract Object dynamicMethod(int method, GeneratedMessage arg);

    public static void registerDefaultInstance(Class cls, GeneratedMessage defaultInstance) {
        defaultInstance.markImmutable();
        defaultInstanceMap.put(cls, defaultInstance);
    }

    public static GeneratedMessage getDefaultInstance(Class cls) {
        GeneratedMessage instance = (GeneratedMessage) defaultInstanceMap.get(cls);
        if (instance == null) {
            // the class registers its default instance when it initialises
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessage) defaultInstanceMap.get(cls);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + cls.getName());
        }
        return instance;
    }

    public final boolean isMutable() {
        return (this.memoizedSize & MUTABLE) != 0;
    }

    public final void markImmutable() {
        this.memoizedSize &= ~MUTABLE;
    }

    /** Forgets the memoized size and hash code; a schema does this before it freezes the message. */
    final void clearMemoized() {
        this.memoizedSize = (this.memoizedSize & MUTABLE) | SIZE_UNKNOWN;
        this.memoizedHashCode = 0;
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(4, null);
    }

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5, null);
    }

    public static boolean isInitialized(GeneratedMessage message, boolean shouldMemoize) {
        byte memoized = (Byte) message.dynamicMethod(1, null);
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        boolean initialized = SchemaRegistry.instance.schemaFor(message.getClass()).isInitialized(message);
        if (shouldMemoize) {
            message.dynamicMethod(2, initialized ? message : null);
        }
        return initialized;
    }

    @Override
    public int computeSize(MessageSchema3 schema) {
        if (isMutable()) {
            return sizeFrom(schema);
        }
        if ((this.memoizedSize & SIZE_UNKNOWN) != SIZE_UNKNOWN) {
            return this.memoizedSize & SIZE_UNKNOWN;
        }
        int size = sizeFrom(schema);
        this.memoizedSize = (this.memoizedSize & MUTABLE) | size;
        return size;
    }

    private int sizeFrom(MessageSchema3 schema) {
        if (schema == null) {
            schema = SchemaRegistry.instance.schemaFor(getClass());
        }
        int size = schema.getSerializedSize(this);
        if (size < 0) {
            throw new IllegalStateException("serialized size must be non-negative, was " + size);
        }
        return size;
    }

    @Override
    public final int serializedSize() {
        return computeSize(null);
    }

    @Override
    public final void writeTo(CodedOutput output) {
        SchemaRegistry.instance.schemaFor(getClass()).writeTo(this, output);
    }

    public static Object getFieldValue(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return SchemaRegistry.instance.schemaFor(getClass()).equalsMessage(this, (GeneratedMessage) other);
    }

    @Override
    public int hashCode() {
        if (isMutable()) {
            return SchemaRegistry.instance.schemaFor(getClass()).hashMessage(this);
        }
        if (this.memoizedHashCode == 0) {
            this.memoizedHashCode = SchemaRegistry.instance.schemaFor(getClass()).hashMessage(this);
        }
        return this.memoizedHashCode;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("# ").append(super.toString());
        ProtoTextWriter.appendMessage(this, buffer, 0);
        return buffer.toString();
    }
}
