package unnamed;

public final class DefaultInstanceWrapper3 extends Wrapper implements Copyable {
   public DefaultInstanceWrapper3(ah3 defaultInstance) {
      super(defaultInstance);
   }
}
