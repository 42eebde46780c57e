/*
 * Singleton ObjectEncoder whose encode never writes anything. A null value ends in throw null, which
 * raises NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

public final class LargeEventEncoder implements ObjectEncoder {

	public static final LargeEventEncoder INSTANCE = new LargeEventEncoder();

	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			ObjectEncoderContext writer = (ObjectEncoderContext) context;
			throw null;
		}
		throw new ClassCastException();
	}

	static {
		// Class loading builds twelve descriptors numbered 1 to 12. Each is made by CodecRegistry2.withProperty for Protobuf
		// with IntEncoding.DEFAULT and then passed through CodecRegistry2.build.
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
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(6, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(7, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(8, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(9, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(10, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(11, IntEncoding.DEFAULT))
		);
		CodecRegistry2.build(
			CodecRegistry2.withProperty(Protobuf.class,
				new ProtobufImpl(12, IntEncoding.DEFAULT))
		);
	}

}
