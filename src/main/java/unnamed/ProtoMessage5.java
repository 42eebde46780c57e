/*
 * A protobuf-lite message with five int fields, whose per-operation behaviour is dispatched from
 * dynamicMethod. A shared default instance is registered when the class loads.
 */
package unnamed;

/**
 * Mensaje protobuf lite. Los campos zb* conservan sus nombres porque el runtime de protobuf
 * los busca por reflexion.
 */
public final class ProtoMessage5 extends GeneratedMessage {

    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    private int zbd;
    private int zbe;
    private int zbf;
    private int zbg;
    /**
     * Unlike the other fields, this one starts at 2 instead of 0.
     */
    private int zbh = 2;

    @Override
    public final Object dynamicMethod(
            int method,
            GeneratedMessage arg0) {
        // The operation code is shifted down by one. Code 1 returns byte 1, code 3 returns the
        // schema info, code 4 returns a new message, code 5 returns a builder and code 6 returns
        // the default instance. Every other code returns null.
        switch (method - 1) {
            case 0: {
                // estado de inicializacion memorizado
                return (byte) 1;
            }
            case 2: {
                // informacion del esquema del mensaje
                Object[] objects = new Object[] {
                    "",
                    "",
                    Field2.VERIFIER,
                    "",
                    "",
                    "",
                };
                return new RawMessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    objects);
            }
            case 3: {
                return new ProtoMessage5();
            }
            case 4: {
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
