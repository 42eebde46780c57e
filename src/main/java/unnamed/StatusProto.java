/*
 * Lite message with an int level and a long timestamp. dynamicMethod dispatches on method minus
 * one and returns the byte 1, RawMessageInfo carrying StatusVerifiers.verifier, a new instance, a
 * StatusProtoBuilder, or the default instance.
 */
package unnamed;

public final class StatusProto extends GmsGeneratedMessageLite
{
    private static final StatusProto defaultInstance;
    private int bitField0_;
    private int level_;
    private long timestamp_;

    @Override
    public final Object dynamicMethod(final int method, final GmsGeneratedMessageLite other) {
        // method 2, or any other value without a case, yields null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] array = {"", "", StatusVerifiers.verifier, ""};
                return new RawMessageInfo(StatusProto.defaultInstance, "", array);
            }
            case 3: {
                return new StatusProto();
            }
            case 4: {
                return new StatusProtoBuilder(StatusProto.defaultInstance);
            }
            case 5: {
                return StatusProto.defaultInstance;
            }
            default: {
                return null;
            }
        }
    }
    
    static {
        // The default instance is created and registered during class initialization.
        registerDefaultInstance(StatusProto.class, defaultInstance = new StatusProto());
    }
}
