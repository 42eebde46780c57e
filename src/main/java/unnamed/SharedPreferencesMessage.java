/*
 * Protocol-buffer-lite style message whose static block registers a default instance, with
 * operations reached through dynamicMethod. It holds one string and three longs, described to the
 * runtime by the schema table.
 */
package unnamed;

public final class SharedPreferencesMessage extends MessageLite implements Copyable {
  private static final SharedPreferencesMessage DEFAULT_INSTANCE;

  static {
    SharedPreferencesMessage messageLite = new SharedPreferencesMessage();
    DEFAULT_INSTANCE = messageLite;
    MessageLite.registerDefaultInstance(SharedPreferencesMessage.class, messageLite);
  }

  private int bitField0;
  private String stringField = "";
  private long longField1;
  private long longField2;
  private long longField3;

  @Override
  public final Object dynamicMethod(int i, MessageLite messageLite) {
    switch (i - 1) {
      case 0:
        // Always reports the message as initialized, so nothing is memoized.
        return (byte) 1;
      case 2:
        return new SchemaMessageInfo(DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", "", "", ""});
      case 3:
        return new SharedPreferencesMessage();
      case 4:
        return new DefaultInstanceWrapper3(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      // Unlike ConfigMessage4, the default branch records nothing and only returns null.
      default:
        return null;
    }
  }

}
