package unnamed;

public final class DefaultInstanceWrapper extends MessageBuilder {
   public DefaultInstanceWrapper(c13 defaultInstance) {
      super(defaultInstance);
   }
}
