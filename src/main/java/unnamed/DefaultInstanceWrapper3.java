/*
 * Copyable MessageBuilder seeded with a default message; PhoneProtoMessage returns one as its
 * builder.
 */
package unnamed;

public final class DefaultInstanceWrapper3 extends MessageBuilder implements Copyable {
   public DefaultInstanceWrapper3(GeneratedMessage defaultInstance) {
      super(defaultInstance);
   }
}
