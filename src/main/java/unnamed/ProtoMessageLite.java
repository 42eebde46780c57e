/*
 * Protobuf lite message whose only field is a protobuf list, described to the runtime with
 * ProtoElement as the element class. The class registers its single default instance with the
 * runtime when it loads. dynamicMethod answers the runtime's requests for the initialization flag,
 * the schema, new instances, a builder and the default instance.
 */
package unnamed;

public final class ProtoMessageLite extends GmsGeneratedMessageLite {
  private static final ProtoMessageLite DEFAULT_INSTANCE = new ProtoMessageLite();
  // The protobuf runtime resolves this field by its name.
  private GmsProtobufList zbd = ProtoArrayList.EMPTY;

  static {
    GmsGeneratedMessageLite.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, GmsGeneratedMessageLite other) {
    // Method codes are offset by one here, so case 0 handles code 1 and always reports the message
    // as initialized; codes with no case return null.
    switch (method - 1) {
      case 0:
        {
          return (byte) 1;
        }
      case 2:
        {
          return new RawMessageInfo(
              ProtoMessageLite.DEFAULT_INSTANCE,
              "",
              new Object[] {"", ProtoElement.class});
        }
      case 3:
        {
          return new ProtoMessageLite();
        }
      case 4:
        {
          return new DefaultInstanceWrapper(ProtoMessageLite.DEFAULT_INSTANCE);
        }
      case 5:
        {
          return ProtoMessageLite.DEFAULT_INSTANCE;
        }
      default:
        {
          return null;
        }
    }
  }
}
