/*
 * Singleton ObjectEncoder whose encode never writes anything. A null value ends in throw null, which
 * raises NullPointerException, and any other value raises ClassCastException. Class loading builds
 * five descriptors numbered 1 to 5 with IntEncoding.DEFAULT through CodecRegistry2.
 */
package unnamed;

public final class SmallEventEncoder implements ObjectEncoder {

	public static final SmallEventEncoder INSTANCE = new SmallEventEncoder();

	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			ObjectEncoderContext writer = (ObjectEncoderContext) context;
			throw null;
		}
		throw new ClassCastException();
	}

	static {
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(1, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(2, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(3, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(4, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(5, IntEncoding.DEFAULT))
		);
	}

}
