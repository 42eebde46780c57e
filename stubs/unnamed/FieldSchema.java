/*
 * Stand-in for protobuf-lite's MessageSchema: the schema of one message class, read from its
 * RawMessageInfo and working on the message's fields by reflection. After the flags the info holds
 * the field count and, when there are fields, the oneof count, the has-bit word count, the lowest
 * and highest field number and the entry, map, repeated and check-initialized counts; then for
 * each field its number and its type with extra bits (0x100 required, 0x200 check UTF-8, 0x400
 * check initialized, 0x800 closed enum, 0x1000 has a has-bit), a oneof field its oneof index, a
 * field with a has-bit that bit's index. The objects name, in order, each oneof's value and case
 * fields, the has-bit words, then each field followed by what its type needs: the message class of
 * a repeated message, an enum verifier, a map entry's metadata.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Turns a message class's decoded info into one Entry per field, linking each to its reflected
 * Java field, its has-bit word or oneof case field, and any message class, enum verifier or map
 * metadata it needs. Merging, freezing, the initialization check, equality, hashing, sizing,
 * writing and parsing each walk those entries in info order. Nested messages go through the schema
 * SchemaRegistry gives for their class. Lists, maps, unknown fields and extensions are handled by
 * the handlers passed to create.
 */
public final class FieldSchema implements MessageSchema3 {
    public static final int[] EMPTY_INTS = new int[0];

    // field type ids 0..17 of the info string, as wire field types
    private static final WireFieldType[] KINDS = {
        WireFieldType.DOUBLE, WireFieldType.FLOAT, WireFieldType.INT64, WireFieldType.UINT64,
        WireFieldType.INT32, WireFieldType.FIXED64, WireFieldType.FIXED32, WireFieldType.BOOL,
        WireFieldType.STRING, WireFieldType.MESSAGE, WireFieldType.BYTES, WireFieldType.UINT32,
        WireFieldType.ENUM, WireFieldType.SFIXED32, WireFieldType.SFIXED64, WireFieldType.SINT32,
        WireFieldType.SINT64, WireFieldType.GROUP,
    };
    // element types of the packed repeated types 35..48
    private static final int[] PACKED_KINDS = {0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 15, 16};
    private static final int MESSAGE = 9;
    private static final int GROUP = 17;
    private static final int MAP = 50;
    private static final int FIRST_ONEOF = 51;

    private static final class Entry {
        int number;
        int type;
        boolean required;
        boolean checkUtf8;
        boolean checkInitialized;
        Field field;
        // the has-bit word (with mask) or, for a oneof member, the oneof case field
        Field presence;
        int mask;
        // message class, enum verifier or map entry metadata
        Object aux;

        int kind() {
            if (this.type >= FIRST_ONEOF) {
                return this.type - FIRST_ONEOF;
            }
            if (this.type <= GROUP) {
                return this.type;
            }
            if (this.type <= 34) {
                return this.type - 18;
            }
            return this.type <= 48 ? PACKED_KINDS[this.type - 35] : GROUP;
        }

        boolean repeated() {
            return this.type >= 18 && this.type <= 49;
        }

        boolean packed() {
            return this.type >= 35 && this.type <= 48;
        }
    }

    private final GeneratedMessage defaultInstance;
    private final Entry[] entries;
    private final Instantiator instantiator;
    private final ListFieldHandler lists;
    private final UnknownFieldsHandler unknownFields;
    // null for a proto3 message, which has no extensions
    private final ExtensionHandler extensions;
    private final MapFieldHandler maps;

    private FieldSchema(GeneratedMessage defaultInstance, Entry[] entries, Instantiator instantiator, ListFieldHandler lists,
            UnknownFieldsHandler unknownFields, ExtensionHandler extensions, MapFieldHandler maps) {
        this.defaultInstance = defaultInstance;
        this.entries = entries;
        this.instantiator = instantiator;
        this.lists = lists;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.maps = maps;
    }

    public static FieldSchema create(RawMessageInfo info, Instantiator instantiator, ListFieldHandler lists,
            UnknownFieldsHandler unknownFields, ExtensionHandler extensions, MapFieldHandler maps) {
        boolean proto3 = info.getSyntax() == Syntax.PROTO3;
        int[] values = RawMessageInfo.decode(info.info, -1);
        Object[] objects = info.objects;
        Class cls = info.defaultInstance.getClass();
        int at = 2;
        int oneofCount = 0;
        int objectAt = 0;
        if (values[1] > 0) {
            oneofCount = values[2];
            objectAt = oneofCount * 2 + values[3];
            at = 10;
        }
        ArrayList entries = new ArrayList();
        while (at < values.length) {
            Entry entry = new Entry();
            entry.number = values[at++];
            int bits = values[at++];
            entry.type = bits & 0xFF;
            entry.required = (bits & 0x100) != 0;
            entry.checkUtf8 = (bits & 0x200) != 0;
            entry.checkInitialized = (bits & 0x400) != 0;
            boolean closedEnum = !proto3 || (bits & 0x800) != 0;
            if (entry.type >= FIRST_ONEOF) {
                int oneof = values[at++];
                int kind = entry.type - FIRST_ONEOF;
                if (kind == MESSAGE || kind == GROUP || (kind == 12 && closedEnum)) {
                    entry.aux = objects[objectAt++];
                }
                entry.field = reflectField(cls, objects[oneof * 2]);
                entry.presence = reflectField(cls, objects[oneof * 2 + 1]);
            } else {
                entry.field = reflectField(cls, objects[objectAt++]);
                if (entry.type == MESSAGE || entry.type == GROUP) {
                    entry.aux = entry.field.getType();
                } else if (entry.type == 27 || entry.type == 49) {
                    entry.aux = objects[objectAt++];
                } else if ((entry.type == 12 || entry.type == 30 || entry.type == 44) && closedEnum) {
                    entry.aux = objects[objectAt++];
                } else if (entry.type == MAP) {
                    entry.aux = objects[objectAt++];
                    if ((bits & 0x800) != 0) {
                        // the verifier of an enum-valued map; its values are kept as read
                        objectAt++;
                    }
                }
                if ((bits & 0x1000) != 0 && entry.type <= GROUP) {
                    int hasBit = values[at++];
                    entry.presence = reflectField(cls, objects[oneofCount * 2 + hasBit / 32]);
                    entry.mask = 1 << (hasBit % 32);
                }
            }
            entries.add(entry);
        }
        return new FieldSchema(info.defaultInstance, (Entry[]) entries.toArray(new Entry[0]), instantiator, lists,
                unknownFields, extensions, maps);
    }

    private static Field reflectField(Class cls, Object name) {
        try {
            Field field = cls.getDeclaredField((String) name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("Field " + name + " for " + cls.getName() + " not found. Known fields are "
                    + Arrays.toString(cls.getDeclaredFields()));
        }
    }

    private static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object message, Object value) {
        try {
            field.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean present(Object message, Entry entry) {
        if (entry.type >= FIRST_ONEOF) {
            return (Integer) get(entry.presence, message) == entry.number;
        }
        if (entry.presence != null) {
            return ((Integer) get(entry.presence, message) & entry.mask) != 0;
        }
        // without a has-bit a field is present when it differs from its default
        Object value = get(entry.field, message);
        if (value == null) {
            return false;
        }
        if (value instanceof Double) {
            return Double.doubleToRawLongBits((Double) value) != 0;
        }
        if (value instanceof Float) {
            return Float.floatToRawIntBits((Float) value) != 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        if (value instanceof ByteString) {
            return ((ByteString) value).size() != 0;
        }
        return true;
    }

    private static void setPresent(Object message, Entry entry) {
        if (entry.type >= FIRST_ONEOF) {
            set(entry.presence, message, entry.number);
        } else if (entry.presence != null) {
            set(entry.presence, message, (Integer) get(entry.presence, message) | entry.mask);
        }
    }

    private static MessageSchema3 schemaOf(Object message) {
        return SchemaRegistry.instance.schemaFor(message.getClass());
    }

    @Override
    public GeneratedMessage newInstance() {
        return this.instantiator.newInstance(this.defaultInstance);
    }

    @Override
    public void mergeFrom(Object target, Object source) {
        if (source == null) {
            throw new NullPointerException();
        }
        for (Entry entry : this.entries) {
            if (entry.type == MAP) {
                set(entry.field, target, this.maps.merge(get(entry.field, target), get(entry.field, source)));
            } else if (entry.repeated()) {
                set(entry.field, target, this.lists.merge((RandomAccessList) get(entry.field, target),
                        (RandomAccessList) get(entry.field, source)));
            } else if (present(source, entry)) {
                Object value = get(entry.field, source);
                if (entry.kind() == MESSAGE || entry.kind() == GROUP) {
                    value = mergeMessage(present(target, entry) ? get(entry.field, target) : null, value);
                }
                set(entry.field, target, value);
                setPresent(target, entry);
            }
        }
        // Beyond the listed entries only the unknown fields are merged, so the source's extensions
        // are not copied, unlike protobuf-lite's MessageSchema, which also merges them into
        // target.
        this.unknownFields.merge(target, source);
    }

    // A frozen message is never changed in place: it is copied first.
    private static Object mergeMessage(Object target, Object source) {
        MessageSchema3 schema = schemaOf(source);
        if (target == null) {
            if (!((GeneratedMessage) source).isMutable()) {
                return source;
            }
            target = schema.newInstance();
        } else if (!((GeneratedMessage) target).isMutable()) {
            Object copy = schema.newInstance();
            schema.mergeFrom(copy, target);
            target = copy;
        }
        schema.mergeFrom(target, source);
        return target;
    }

    @Override
    public void makeImmutable(Object message) {
        GeneratedMessage msg = (GeneratedMessage) message;
        if (!msg.isMutable()) {
            return;
        }
        msg.clearMemoized();
        msg.markImmutable();
        for (Entry entry : this.entries) {
            if (entry.type == MAP) {
                set(entry.field, message, this.maps.toImmutable(get(entry.field, message)));
            } else if (entry.repeated()) {
                this.lists.makeImmutable((RandomAccessList) get(entry.field, message));
            } else if ((entry.kind() == MESSAGE || entry.kind() == GROUP) && present(message, entry)) {
                Object value = get(entry.field, message);
                schemaOf(value).makeImmutable(value);
            }
        }
        this.unknownFields.makeImmutable(message);
        if (this.extensions != null) {
            this.extensions.makeImmutable(message);
        }
    }

    @Override
    public boolean isInitialized(Object message) {
        for (Entry entry : this.entries) {
            boolean present = !entry.repeated() && entry.type != MAP && present(message, entry);
            if (entry.required && !present) {
                return false;
            }
            if (!entry.checkInitialized) {
                continue;
            }
            if (present && (entry.kind() == MESSAGE || entry.kind() == GROUP)) {
                Object value = get(entry.field, message);
                if (!schemaOf(value).isInitialized(value)) {
                    return false;
                }
            } else if (entry.repeated() || entry.type == MAP) {
                Object value = get(entry.field, message);
                Iterable elements = entry.type == MAP ? ((Map) value).values() : (Iterable) value;
                for (Object element : elements) {
                    if (element instanceof GeneratedMessage && !schemaOf(element).isInitialized(element)) {
                        return false;
                    }
                }
            }
        }
        return this.extensions == null || this.extensions.isInitialized(message);
    }

    @Override
    public boolean equalsMessage(GeneratedMessage first, GeneratedMessage second) {
        for (Entry entry : this.entries) {
            if (entry.presence != null && present(first, entry) != present(second, entry)) {
                return false;
            }
            if ((entry.type < FIRST_ONEOF || present(first, entry))
                    && !Objects.equals(get(entry.field, first), get(entry.field, second))) {
                return false;
            }
        }
        return this.unknownFields.equals(first, second) && (this.extensions == null
                || Objects.equals(this.extensions.extensionsOf(first), this.extensions.extensionsOf(second)));
    }

    @Override
    public int hashMessage(GeneratedMessage message) {
        int hash = 0;
        for (Entry entry : this.entries) {
            if (entry.type < FIRST_ONEOF || present(message, entry)) {
                hash = hash * 53 + Objects.hashCode(get(entry.field, message));
            }
        }
        hash = hash * 53 + this.unknownFields.hashCode(message);
        return this.extensions == null ? hash : hash * 53 + Objects.hashCode(this.extensions.extensionsOf(message));
    }

    @Override
    public int getSerializedSize(GeneratedMessage message) {
        int size = 0;
        for (Entry entry : this.entries) {
            Object value = get(entry.field, message);
            if (entry.type == MAP) {
                MapEntryMetadata metadata = (MapEntryMetadata) entry.aux;
                for (Object item : ((Map) value).entrySet()) {
                    int entrySize = mapEntrySize(metadata, (Map.Entry) item);
                    size += CodedOutput.computeTagSize(entry.number) + CodedOutput.computeUInt32SizeNoTag(entrySize) + entrySize;
                }
            } else if (entry.packed()) {
                if (!((RandomAccessList) value).isEmpty()) {
                    int dataSize = packedSize(entry.kind(), (RandomAccessList) value);
                    size += CodedOutput.computeTagSize(entry.number) + CodedOutput.computeUInt32SizeNoTag(dataSize) + dataSize;
                }
            } else if (entry.repeated()) {
                for (Object element : (RandomAccessList) value) {
                    size += fieldSize(entry.kind(), entry.number, element);
                }
            } else if (present(message, entry)) {
                size += fieldSize(entry.kind(), entry.number, value);
            }
        }
        // Extensions add nothing to this size, unlike protobuf-lite's MessageSchema, which adds
        // the serialized size of a message's extensions.
        return size + this.unknownFields.serializedSize(message, false);
    }

    @Override
    public void writeTo(Object message, CodedOutput writer) {
        for (Entry entry : this.entries) {
            Object value = get(entry.field, message);
            if (entry.type == MAP) {
                MapEntryMetadata metadata = (MapEntryMetadata) entry.aux;
                for (Object item : ((Map) value).entrySet()) {
                    Map.Entry mapEntry = (Map.Entry) item;
                    writer.writeTag(entry.number, 2);
                    writer.writeUInt32NoTag(mapEntrySize(metadata, mapEntry));
                    ProtoMessage2.writeField(writer, metadata.keyType, 1, mapEntry.getKey());
                    ProtoMessage2.writeField(writer, metadata.valueType, 2, mapEntry.getValue());
                }
            } else if (entry.packed()) {
                if (!((RandomAccessList) value).isEmpty()) {
                    writer.writeTag(entry.number, 2);
                    writer.writeUInt32NoTag(packedSize(entry.kind(), (RandomAccessList) value));
                    for (Object element : (RandomAccessList) value) {
                        writeNoTag(writer, entry.kind(), element);
                    }
                }
            } else if (entry.repeated()) {
                for (Object element : (RandomAccessList) value) {
                    ProtoMessage2.writeField(writer, KINDS[entry.kind()], entry.number, element);
                }
            } else if (present(message, entry)) {
                ProtoMessage2.writeField(writer, KINDS[entry.kind()], entry.number, value);
            }
        }
        // Extensions are not written here, unlike protobuf-lite's MessageSchema, which writes them
        // along with the fields.
        this.unknownFields.writeTo(message, writer, false);
    }

    private static int mapEntrySize(MapEntryMetadata metadata, Map.Entry entry) {
        return fieldSize(metadata.keyType, 1, entry.getKey()) + fieldSize(metadata.valueType, 2, entry.getValue());
    }

    private static int packedSize(int kind, RandomAccessList list) {
        int size = 0;
        for (Object element : list) {
            size += sizeNoTag(kind, element);
        }
        return size;
    }

    private static int fieldSize(int kind, int number, Object value) {
        return fieldSize(KINDS[kind], number, value);
    }

    private static int fieldSize(WireFieldType type, int number, Object value) {
        int tagSize = CodedOutput.computeTagSize(number);
        if (type == WireFieldType.GROUP) {
            return tagSize * 2 + ((GeneratedMessage) value).computeSize(null);
        }
        if (type == WireFieldType.MESSAGE) {
            int size = ((GeneratedMessage) value).computeSize(null);
            return tagSize + CodedOutput.computeUInt32SizeNoTag(size) + size;
        }
        return tagSize + sizeNoTag(Arrays.asList(KINDS).indexOf(type), value);
    }

    // the size of a scalar, string or bytes value without its tag
    private static int sizeNoTag(int kind, Object value) {
        switch (kind) {
            case 0: case 5: case 14:
                return 8;
            case 1: case 6: case 13:
                return 4;
            case 7:
                return 1;
            case 2: case 3:
                return CodedOutput.computeUInt64SizeNoTag((Long) value);
            case 4: case 12:
                int number = (Integer) value;
                return number >= 0 ? CodedOutput.computeUInt32SizeNoTag(number) : 10;
            case 11:
                return CodedOutput.computeUInt32SizeNoTag((Integer) value);
            case 15:
                int n = (Integer) value;
                return CodedOutput.computeUInt32SizeNoTag((n << 1) ^ (n >> 31));
            case 16:
                long l = (Long) value;
                return CodedOutput.computeUInt64SizeNoTag((l << 1) ^ (l >> 63));
            default:
                int length = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8).length
                        : value instanceof ByteString ? ((ByteString) value).size() : ((byte[]) value).length;
                return CodedOutput.computeUInt32SizeNoTag(length) + length;
        }
    }

    // one element of a packed list
    private static void writeNoTag(CodedOutput writer, int kind, Object value) {
        switch (kind) {
            case 0:
                writer.writeFixed64NoTag(Double.doubleToRawLongBits((Double) value));
                break;
            case 1:
                writer.writeFixed32NoTag(Float.floatToRawIntBits((Float) value));
                break;
            case 2: case 3:
                writer.writeUInt64NoTag((Long) value);
                break;
            case 4: case 12:
                writer.writeInt32NoTag((Integer) value);
                break;
            case 5: case 14:
                writer.writeFixed64NoTag((Long) value);
                break;
            case 6: case 13:
                writer.writeFixed32NoTag((Integer) value);
                break;
            case 7:
                writer.write((byte) ((Boolean) value ? 1 : 0));
                break;
            case 11:
                writer.writeUInt32NoTag((Integer) value);
                break;
            case 15:
                int n = (Integer) value;
                writer.writeUInt32NoTag((n << 1) ^ (n >> 31));
                break;
            default:
                long l = (Long) value;
                writer.writeUInt64NoTag((l << 1) ^ (l >> 63));
        }
    }

    @Override
    public void mergeFrom(Object message, InputReader reader, ExtensionLookup extensions) throws IOException {
        int tag;
        while ((tag = reader.readTag()) != 0) {
            if ((tag & 7) == 4) {
                // the end of the group this message was read from
                return;
            }
            Entry entry = null;
            for (Entry candidate : this.entries) {
                if (candidate.number == tag >>> 3) {
                    entry = candidate;
                    break;
                }
            }
            if (entry == null || !readField(message, entry, tag, reader, extensions)) {
                // The ExtensionLookup is only passed on to nested messages and never consulted, so
                // extension fields end up with the unknown fields, unlike protobuf-lite's
                // MessageSchema, which parses those found in the registry into the message's
                // extensions.
                this.unknownFields.store(message, tag, reader.readUnknown(tag));
            }
        }
    }

    // Reads one field into message; false when the wire type does not fit the field.
    private boolean readField(Object message, Entry entry, int tag, InputReader reader, ExtensionLookup extensions)
            throws IOException {
        int wireType = tag & 7;
        int kind = entry.kind();
        if (entry.type == MAP) {
            if (wireType != 2) {
                return false;
            }
            Map map = this.maps.mutable(get(entry.field, message));
            readMapEntry(map, (MapEntryMetadata) entry.aux, reader.readLengthDelimited(), extensions);
            set(entry.field, message, map);
            return true;
        }
        WireFieldType type = KINDS[kind];
        boolean packable = type.getWireType() != 2 && type.getWireType() != 3;
        boolean packedInput = packable && wireType == 2 && entry.repeated();
        if (!packedInput && wireType != type.getWireType()) {
            return false;
        }
        if (entry.repeated()) {
            RandomAccessList list = this.lists.mutable((RandomAccessList) get(entry.field, message));
            set(entry.field, message, list);
            // Values of a repeated closed enum, packed or not, go into the list unchecked, unlike
            // protobuf-lite's MessageSchema, which moves numbers the enum does not know into the
            // unknown fields.
            if (packedInput) {
                InputReader packed = reader.readLengthDelimited();
                while (!packed.isAtEnd()) {
                    list.add(readValue(packed, kind, false));
                }
            } else if (kind == MESSAGE || kind == GROUP) {
                list.add(readMessage(null, entry.aux, kind, reader, extensions));
            } else {
                list.add(readValue(reader, kind, entry.checkUtf8));
            }
            return true;
        }
        Object value;
        if (kind == MESSAGE || kind == GROUP) {
            Object current = present(message, entry) ? get(entry.field, message) : null;
            value = readMessage(current, entry.aux, kind, reader, extensions);
        } else {
            value = readValue(reader, kind, entry.checkUtf8);
            if (kind == 12 && entry.aux instanceof IntFilter && !((IntFilter) entry.aux).accepts((Integer) value)) {
                // a number the closed enum doesn't know stays with the unknown fields
                this.unknownFields.store(message, tag, (long) (Integer) value);
                return true;
            }
        }
        set(entry.field, message, value);
        setPresent(message, entry);
        return true;
    }

    private static void readMapEntry(Map map, MapEntryMetadata metadata, InputReader reader, ExtensionLookup extensions)
            throws IOException {
        int keyKind = Arrays.asList(KINDS).indexOf(metadata.keyType);
        int valueKind = Arrays.asList(KINDS).indexOf(metadata.valueType);
        Object key = defaultValue(keyKind);
        Object value = metadata.defaultValue;
        int tag;
        while ((tag = reader.readTag()) != 0) {
            if (tag == (1 << 3 | metadata.keyType.getWireType())) {
                key = readValue(reader, keyKind, true);
            } else if (tag == (2 << 3 | metadata.valueType.getWireType())) {
                value = valueKind == MESSAGE
                        ? readMessage(null, metadata.defaultValue.getClass(), MESSAGE, reader, extensions)
                        : readValue(reader, valueKind, true);
            } else {
                reader.readUnknown(tag);
            }
        }
        map.put(key, value);
    }

    // the default of a map key
    private static Object defaultValue(int kind) {
        switch (kind) {
            case 2: case 3: case 5: case 14: case 16:
                return 0L;
            case 7:
                return false;
            case 8:
                return "";
            default:
                return 0;
        }
    }

    private static Object readMessage(Object current, Object messageClass, int kind, InputReader reader,
            ExtensionLookup extensions) throws IOException {
        MessageSchema3 schema = SchemaRegistry.instance.schemaFor((Class) messageClass);
        Object target = current != null && ((GeneratedMessage) current).isMutable() ? current : schema.newInstance();
        if (current != null && target != current) {
            schema.mergeFrom(target, current);
        }
        schema.mergeFrom(target, kind == GROUP ? reader : reader.readLengthDelimited(), extensions);
        return target;
    }

    private static Object readValue(InputReader reader, int kind, boolean checkUtf8) throws IOException {
        switch (kind) {
            case 0:
                return Double.longBitsToDouble(reader.readFixed64());
            case 1:
                return Float.intBitsToFloat(reader.readFixed32());
            case 2: case 3:
                return reader.readVarint64();
            case 4: case 11: case 12:
                return (int) reader.readVarint64();
            case 5: case 14:
                return reader.readFixed64();
            case 6: case 13:
                return reader.readFixed32();
            case 7:
                return reader.readVarint64() != 0;
            case 8:
                byte[] bytes = reader.readBytes();
                if (checkUtf8 && Utf8Validation.partialCheck(0, 0, bytes.length, bytes) != 0) {
                    throw new ProtoParseException("Protocol message had invalid UTF-8.");
                }
                return new String(bytes, StandardCharsets.UTF_8);
            case 10:
                return new ByteArrayByteString(reader.readBytes());
            case 15:
                return ZigZag.decodeZigZag((int) reader.readVarint64());
            default:
                long n = reader.readVarint64();
                return (n >>> 1) ^ -(n & 1);
        }
    }
}
