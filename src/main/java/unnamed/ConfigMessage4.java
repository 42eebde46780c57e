/*
 * Protocol-buffer-lite style message whose per-type operations are reached through one selector
 * method, dynamicMethod. A static block creates the single default instance and registers it with
 * GeneratedMessage before any instance is used. The constructor gives every bytes, string and list
 * field its shared empty value, so a fresh message never holds null there. The schema table built
 * in dynamicMethod, together with the declared fields, lets the runtime parse and serialize the
 * message.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage {
  private static final ConfigMessage4 DEFAULT_INSTANCE;

  static {
    ConfigMessage4 messageLite = new ConfigMessage4();
    DEFAULT_INSTANCE = messageLite;
    GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, messageLite);
  }

  private boolean booleanField1;
  private int intField1;
  private float floatField1;
  private NestedMessage messageField1;
  private ByteString bytesField1;
  private int intField2;
  private float floatField2;
  private FieldList listField1;
  private String stringField1;
  private int intField3;
  private boolean booleanField2;
  private ByteString bytesField2;
  private NestedMessage messageField2;
  private FieldList listField2;
  private String stringField2;
  private int intField4;
  private NumberListAccess numberListField;
  private int intField5;
  private float floatField3;
  private float floatField4;
  private float floatField5;
  private IntListAccess intListField;
  private int intField6;
  private SubMessage messageField3;
  private FieldList listField3;
  private FieldList listField4;
  private int intField7;
  private FieldList listField5;
  // 2 = not yet checked, 1 = initialized, 0 = not initialized.
  private byte memoizedIsInitialized = 2;

  public ConfigMessage4() {
    ByteString byteString = ByteString.EMPTY;
    this.bytesField1 = byteString;
    this.bytesField2 = byteString;
    FieldList protobufList = EmptyLists.EMPTY;
    this.listField1 = protobufList;
    this.listField2 = protobufList;
    this.stringField1 = "";
    this.stringField2 = "";
    this.listField3 = protobufList;
    this.listField4 = protobufList;
    // Unlike the other ints, which start at 0, this one defaults to 1.
    this.intField7 = 1;
    this.listField5 = protobufList;
    this.numberListField = DefaultNumberList.EMPTY;
    this.intListField = DefaultIntList.EMPTY;
  }

  @Override
  public final Object dynamicMethod(int i, GeneratedMessage messageLite) {
    // Shifts the selector to zero-based: dynamicMethod(1, x) hits case 0 and returns the memoized
    // byte, which is 2 until the default branch records a value. No case exists for 1, so
    // dynamicMethod(2, x) falls into default.
    switch (i - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        ConfigMessage4 messageLite2 = DEFAULT_INSTANCE;
        // Pairs the default instance with an encoded field descriptor and an object table in which
        // the message classes and the enum verifier mark the nested and enum fields.
        return new RawMessageInfo(messageLite2,
            "", new Object[]{"", "", "", "", "", "", "", "", EntryMessage.class,
            "", "", "", ItemMessage.class, "", "", NestedMessage.class, "", ElementMessage.class, "", "",
            EnumVerifiers.FIELD_VERIFIER,
            "", "", "", "", "", NestedMessage.class, "", "", "", "", "", "", ""});
      case 3:
        return new ConfigMessage4();
      case 4:
        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // A non-null argument records the message as initialized (1), null as not initialized (0).
        this.memoizedIsInitialized = messageLite == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }
}
