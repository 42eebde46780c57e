package unnamed;

public final class ProtoBuilder extends Wrapper implements Copyable {
   public ProtoBuilder(ProtoMessageBase message) {
      super(message);
   }
}
