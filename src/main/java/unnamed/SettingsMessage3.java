/*
 * A lite protobuf message class that creates one shared default instance and registers it when the
 * class loads; dynamicMethod answers numbered requests from the message runtime.
 */
package unnamed;

public final class SettingsMessage3 extends MessageLite
{
private int bitField;
private static final SettingsMessage3 DEFAULT_INSTANCE;
private UnknownFields unknownFieldsInfo;
private FieldList emptyFields;
private FieldList fields;

static
{
  DEFAULT_INSTANCE = new SettingsMessage3();

  registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
}

/**
 * Both list fields start out pointing at the same EmptyLists.EMPTY_LIST object.
 */
public SettingsMessage3()
{
  emptyFields = EmptyLists.EMPTY_LIST;
  fields = emptyFields;
}

@Override
public final Object dynamicMethod(int methodToInvoke, MessageLite arg)
{
  // Requests are numbered from 1, so after the shift request 1 returns byte 1, 4 a new message, 5
  // a parser over the default instance and 6 the default instance; unknown numbers give null.
  switch (methodToInvoke - 1) {
  case 0:
    return Byte.valueOf((byte) 1);
  case 1:
    return null;
  case 2:
    Object[] objects = {
        "", "", "",
        FieldType.class,
        "",
        FieldDescriptor.class
    };
    return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
  case 3:
    return new SettingsMessage3();
  case 4:
    return new MessageParser(DEFAULT_INSTANCE);
  case 5:
    return DEFAULT_INSTANCE;
  default:
    return null;
  }
}
}
