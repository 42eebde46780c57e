/*
 * Keeps a set of fields in a SmallSortedMap and writes single field values in protobuf wire format.
 * writeField writes a tag from the field number and the type's wire code, and then writes the
 * value in the form its declared type needs. makeImmutable freezes nested messages and the map's
 * backing maps once, guarded by a flag. equals and hashCode depend only on the field map.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage2 {

	public static final int ZERO;

	static {
		ZERO = 0;
		new ProtoMessage2(0);
	}

	public final SmallSortedMap fields;
	public boolean immutable;

	public ProtoMessage2(int i) {
		this.fields = SmallSortedMap.newFieldMap();
		// The second call returns at once because the immutable flag is already set.
		this.makeImmutable();
		this.makeImmutable();
	}

	public static void writeField(CodedOutput codedoutputstream, WireFieldType wiretype,
		int tagnumber, Object something) {
		if(wiretype != WireFieldType.GROUP){
			codedoutputstream.writeTag(tagnumber, wiretype.getWireType());
			switch (wiretype) {
				case DOUBLE:
					// DOUBLE and FLOAT pass their raw IEEE bit patterns, so NaN payloads are kept
					// exactly as they are.
					codedoutputstream.writeFixed64NoTag(Double.doubleToRawLongBits(((Double) something).doubleValue()));
					return;
				case FLOAT:
					codedoutputstream.writeFixed32NoTag(Float.floatToRawIntBits(((Float) something).floatValue()));
					return;
				case UINT64:
					codedoutputstream.writeUInt64NoTag(((Long) something).longValue());
					return;
				case INT64:
					codedoutputstream.writeUInt64NoTag(((Long) something).longValue());
					return;
				case INT32:
					codedoutputstream.writeInt32NoTag(((Integer) something).intValue());
					return;
				case FIXED64:
					codedoutputstream.writeFixed64NoTag(((Long) something).longValue());
					return;
				case FIXED32:
					codedoutputstream.writeFixed32NoTag(((Integer) something).intValue());
					return;
				case BOOL:
					// BOOL is written as a single byte, 1 for true and 0 for false.
					codedoutputstream.write((byte) (((Boolean) something).booleanValue() ? 1 : 0));
					return;
				case STRING:
					if (something instanceof ByteString) {
						codedoutputstream.writeBytesNoTag((ByteString) something);
						return;
					} else {
						codedoutputstream.writeStringNoTag((String) something);
						return;
					}
				case GROUP:
					((GeneratedMessage) something).writeTo(codedoutputstream);
					return;
				case MESSAGE:
					GeneratedMessage proto = (GeneratedMessage) something;
					// MESSAGE is length-delimited like BYTES. The size from computeSize(null) is written
					// before the body.
					codedoutputstream.writeUInt32NoTag(proto.computeSize(null));
					proto.writeTo(codedoutputstream);
					return;
				case BYTES:
					if (something instanceof ByteString) {
						codedoutputstream.writeBytesNoTag((ByteString) something);
						return;
					} else {
						byte[] bArr = (byte[]) something;
						int length = bArr.length;
						// Raw byte arrays are written as a length followed by exactly that many
						// bytes.
						codedoutputstream.writeUInt32NoTag(length);
						codedoutputstream.write(bArr, 0, length);
						return;
					}
				case UINT32:
					codedoutputstream.writeUInt32NoTag(((Integer) something).intValue());
					return;
				case ENUM:
					codedoutputstream.writeInt32NoTag(((Integer) something).intValue());
					return;
				case SFIXED32:
					codedoutputstream.writeFixed32NoTag(((Integer) something).intValue());
					return;
				case SFIXED64:
					codedoutputstream.writeFixed64NoTag(((Long) something).longValue());
					return;
				case SINT32:
					int intValue = ((Integer) something).intValue();
					// SINT32 uses zigzag encoding so small negative numbers stay short: -1 becomes
					// 1, 1 becomes 2 and -2 becomes 3. SINT64 does the same with a shift of 63.
					codedoutputstream.writeUInt32NoTag((intValue >> 31) ^ (intValue << 1));
					return;
				case SINT64:
					long longValue = ((Long) something).longValue();
					codedoutputstream.writeUInt64NoTag((longValue >> 63) ^ (longValue << 1));
					return;
				default:
					return;
			}
		}
		// Groups are framed by start-group (3) and end-group (4) tags
		GeneratedMessage proto2 = (GeneratedMessage) something;
		codedoutputstream.writeTag(tagnumber, 3);
		proto2.writeTo(codedoutputstream);
		codedoutputstream.writeTag(tagnumber, 4);
	}

	public final void makeImmutable() {
		if (this.immutable) {
			return;
		}

		SmallSortedMap map = this.fields;
		int size = map.entryList.size();
		// Every message value in the array part is frozen by the schema SchemaRegistry.instance
		// returns for its class, and then marked immutable.
		for (int i = 0; i < size; i++) {
			Map.Entry entry = map.getArrayEntryAt(i);
			if (entry.getValue() instanceof GeneratedMessage) {
				GeneratedMessage message = (GeneratedMessage) entry.getValue();
				SchemaRegistry schemas = SchemaRegistry.instance;
				schemas.schemaFor(message.getClass()).makeImmutable(message);
				message.markImmutable();
			}
		}
		// While the map is not yet frozen, any entry, checked in the array part first and then in
		// getOverflowEntries(), ends in a ClassCastException, so only an empty map reaches the freeze below.
		if (!map.isImmutable) {
			if (map.entryList.size() <= 0) {
				Iterator iterator = map.getOverflowEntries().iterator();
				if (iterator.hasNext()) {
					((Map.Entry) iterator.next()).getKey();
					ErrorThrower.throwClassCast();
					return;
				}
			} else {
				map.getArrayEntryAt(0).getKey();
				ErrorThrower.throwClassCast();
				return;
			}
		}

		if (!map.isImmutable) {
			Map map1;
			// The overflowEntries and overflowEntriesDescending maps are replaced with read-only views, or with the shared empty map
			// when they are empty. Setting isImmutable afterwards makes this block run only once.
			if (map.overflowEntries.isEmpty()) {
				map1 = Collections.emptyMap();
			} else {
				map1 = Collections.unmodifiableMap(map.overflowEntries);
			}
			map.overflowEntries = map1;

			Map map2;
			if (map.overflowEntriesDescending.isEmpty()) {
				map2 = Collections.emptyMap();
			} else {
				map2 = Collections.unmodifiableMap(map.overflowEntriesDescending);
			}
			map.overflowEntriesDescending = map2;
			map.isImmutable = true;
		}

		this.immutable = true;
	}

	public final Iterator entries() {
		return this.fields.entrySet().iterator();
	}

	@Override
	public final Object clone() {
		// The copy starts empty, and an empty field map returns it straight away. Any entry ends
		// in a NullPointerException for a null key and in a ClassCastException otherwise.
		ProtoMessage2 copy = new ProtoMessage2();
		SmallSortedMap map = this.fields;

		if (map.entryList.size() <= 0) {
			Iterator itr = map.getOverflowEntries().iterator();
			if (!itr.hasNext()) {
				return copy;
			}

			Map.Entry entry = (Map.Entry) itr.next();
			if (entry.getKey() == null) {
				entry.getValue();
				throw null;
			} else {
				ErrorThrower.throwClassCast();
				return null;
			}
		} else {
			Map.Entry entry = map.getArrayEntryAt(0);
			if (entry.getKey() == null) {
				entry.getValue();
				throw null;
			} else {
				ErrorThrower.throwClassCast();
				return null;
			}
		}
	}

	@Override
	public final boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else {
			if (other instanceof ProtoMessage2) {
				SmallSortedMap map = this.fields;
				// Equality compares only the field maps and ignores the immutable flag, which
				// keeps it consistent with hashCode.
				if (map.equals(((ProtoMessage2) other).fields)) {
					result = true;
					return result;
				}
			}

			result = false;
		}

		return result;
	}

	@Override
	public final int hashCode() {
		return this.fields.hashCode();
	}

	/**
	 * Unlike the int constructor, this one leaves the message mutable.
	 */
	public ProtoMessage2() {
		this.fields = SmallSortedMap.newFieldMap();
	}

}
