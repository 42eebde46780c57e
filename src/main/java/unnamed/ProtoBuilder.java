package unnamed;

public final class ProtoBuilder extends MessageBuilder implements Copyable {
   public ProtoBuilder(GeneratedMessage message) {
      super(message);
   }
}
