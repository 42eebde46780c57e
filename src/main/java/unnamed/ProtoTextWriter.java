/*
 * Renders a generated protobuf message as indented text-format output by reflection. appendMessage
 * scans the message class for set, has and get methods, pairs each getter with its setter and any
 * has-method, and passes included values to appendField. appendField recurses into lists, maps,
 * map entries and nested messages, adding two spaces of indent for each nesting level. Extension
 * values and unknown fields are written after the regular fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ProtoTextWriter
{
/**
 * A block of 80 spaces that appendIndent copies from in chunks, so indenting needs no new string
 * per call.
 */
public static final char[] INDENT_SPACES = new char[80];

static
{
  Arrays.fill(INDENT_SPACES, ' ');
}

/**
 * Lists and maps repeat the same field name once per element or entry, so a repeated field prints
 * as several lines, not one bracketed list.
 */
public static void appendField(
    StringBuilder stringbuilder, int indent, String fieldName, Object fieldValue)
{
  if (fieldValue instanceof List) {
    for (Object item : (List) fieldValue) {
      appendField(stringbuilder, indent, fieldName, item);
    }
    return;
  }
  if (fieldValue instanceof Map) {
    for (Map.Entry entry : ((Map<?, ?>) fieldValue).entrySet()) {
      appendField(stringbuilder, indent, fieldName, entry);
    }
    return;
  }
  stringbuilder.append('\n');
  appendIndent(indent, stringbuilder);
  // Camel case becomes snake case, so "fooBarBaz" is written as "foo_bar_baz"; digit names from
  // unknown fields pass unchanged, and the empty name used for extensions writes nothing.
  if (!fieldName.isEmpty()) {
    StringBuilder sb = new StringBuilder();
    sb.append(Character.toLowerCase(fieldName.charAt(0)));
    for (int i = 1; i < fieldName.length(); i++) {
      char c = fieldName.charAt(i);
      if (Character.isUpperCase(c)) {
        sb.append("_");
      }
      sb.append(Character.toLowerCase(c));
    }
    fieldName = sb.toString();
  }
  stringbuilder.append(fieldName);
  // Strings are escaped through their UTF-8 bytes, so strings and byte strings share one escaper.
  if ((fieldValue instanceof String)) {
    stringbuilder.append(": \"");
    ByteString byteString = new ByteArrayByteString(
        ((String) fieldValue).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    stringbuilder.append(TextFormatEscaper.escape(byteString));
    stringbuilder.append('"');
    return;
  }
  if ((fieldValue instanceof ByteString)) {
    stringbuilder.append(": \"");
    stringbuilder.append(TextFormatEscaper.escape((ByteString) fieldValue));
    stringbuilder.append('"');
    return;
  }
  if ((fieldValue instanceof GeneratedMessage)) {
    stringbuilder.append(" {");
    appendMessage((GeneratedMessage) fieldValue, stringbuilder, indent + 2);
    stringbuilder.append("\n");
    appendIndent(indent, stringbuilder);
    stringbuilder.append("}");
  } else if ((fieldValue instanceof Map.Entry)) {
    stringbuilder.append(" {");
    indent += 2;
    Map.Entry entry = (Map.Entry) fieldValue;
    appendField(stringbuilder, indent, "key", entry.getKey());
    appendField(stringbuilder, indent, "value", entry.getValue());
    stringbuilder.append("\n");
    appendIndent(indent - 2, stringbuilder);
    stringbuilder.append("}");
  } else {
    stringbuilder.append(": ");
    stringbuilder.append(fieldValue);
  }
}

public static void appendIndent(int indent, StringBuilder stringbuilder)
{
  // Spaces are written in chunks of at most 80: an indent of 170 appends 80, 80, then 10; zero or
  // a negative indent writes nothing.
  while (indent > 0) {
    int count = indent <= 80 ? indent : 80;
    stringbuilder.append(INDENT_SPACES, 0, count);
    indent -= count;
  }
}

public static void appendMessage(GeneratedMessage message, StringBuilder stringbuilder, int indent)
{
  Set<String> setFields = new HashSet();
  HashMap<String, Method> presentFields = new HashMap<>();
  // The TreeMap keeps getters sorted by name, so fields print in alphabetical order of their
  // getters, not in declaration order.
  TreeMap<String, Method> getters = new TreeMap<>();

  for (Method method : message.getClass().getDeclaredMethods()) {
    if (!Modifier.isStatic(method.getModifiers())) {
      String methodName = method.getName();
      if (methodName.length() >= 3) {

        // Setter names are recorded whatever their visibility; a getter is printed as a plain
        // field only when a matching setter exists.
        if (methodName.startsWith("set")) {
          setFields.add(methodName);
        } else if (Modifier.isPublic(method.getModifiers())) {
          if (method.getParameterTypes().length == 0) {
            if (methodName.startsWith("has")) {
              presentFields.put(methodName, method);
            } else if (methodName.startsWith("get")) {
              getters.put(methodName, method);
            }
          }
        }
      }
    }
  }
  for (Map.Entry<String, Method> entry : getters.entrySet()) {
    String fieldName = entry.getKey().substring(3);

    // A getter such as getTagsList that returns a List prints as the repeated field "tags";
    // OrBuilderList getters and a bare getList are not treated this way.
    if (fieldName.endsWith("List") &&
        !fieldName.endsWith("OrBuilderList") &&
        !fieldName.equals("List")) {
      Object fieldValue = entry.getValue();
      if (fieldValue != null && ((Method) fieldValue).getReturnType().equals(List.class)) {
        appendField(stringbuilder, indent, fieldName.substring(0, fieldName.length() -
                                                               4), MessageLite.getFieldValue((Method) fieldValue, message));

        continue;
      }
    }

    // In the same way, a public, non-deprecated getLabelsMap returning a Map prints as "labels".
    if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {

      Object fieldValue = entry.getValue();
      if (fieldValue != null && ((Method) fieldValue)
          .getReturnType()
          .equals(Map.class) &&
          !((Method) fieldValue)
          .isAnnotationPresent(Deprecated.class) &&
          Modifier.isPublic(
              ((Method) fieldValue).getModifiers())) {
        appendField(stringbuilder, indent, fieldName.substring(0, fieldName.length() -
                                                               3), MessageLite.getFieldValue((Method) fieldValue, message));

        continue;
      }
    }
    String setterName = "set".concat(fieldName);
    // A "...Bytes" getter is skipped when the getter without that suffix also exists, so with
    // getName and getNameBytes only name is written.
    if (setFields.contains(setterName) && (!fieldName.endsWith("Bytes") || !getters.containsKey("get".concat(fieldName.substring(0, fieldName.length() - 5))))) {


      Object getter = entry.getValue();
      Method presentGetter = presentFields.get("has".concat(fieldName));

      if (getter != null) {
        Object value = MessageLite.getFieldValue((Method) getter, message);
        // Without a has-method, fields holding their default value are skipped
        boolean shouldInclude = true;
        if (presentGetter == null) {
          if ((value instanceof Boolean)) {
            shouldInclude = ((Boolean) value).booleanValue();
          } else if ((value instanceof Integer)) {
            shouldInclude = ((Integer) value).intValue() != 0;
          } else if ((value instanceof Float)) {
            // Raw bits are compared, so -0.0 counts as set while +0.0 counts as the default.
            shouldInclude = Float.floatToRawIntBits(((Float) value).floatValue()) != 0;
          } else if ((value instanceof Double)) {
            shouldInclude = Double.doubleToRawLongBits(((Double) value).doubleValue()) != 0L;
          } else if ((value instanceof String)) {
            shouldInclude = !value.equals("");
          } else if ((value instanceof ByteString)) {
            shouldInclude = !value.equals(ByteString.EMPTY);
          } else if ((value instanceof MessageOrBuilder)) {
            // A nested message is left out only when it is the very object that dynamicMethod(6)
            // returns, compared by identity.
            shouldInclude = value != ((GeneratedMessage) ((GeneratedMessage) (MessageOrBuilder) value)
                .dynamicMethod(6, (GeneratedMessage) null));
          } else if ((value instanceof Enum)) {
            // An enum at ordinal 0 counts as its default.
            shouldInclude = ((Enum) value).ordinal() != 0;
          }
        } else {
          // When a has-method exists it alone decides, so an explicitly set default value still
          // prints.
          shouldInclude = ((Boolean) MessageLite.getFieldValue(presentGetter, message)).booleanValue();
        }
        if (shouldInclude) {
          appendField(stringbuilder, indent, fieldName, value);
        }
      }
    }
  }
  if ((message instanceof AbstractProxyHolder)) {
    AbstractProxyHolder extendableMessage = (AbstractProxyHolder) message;
    for (Iterator<Map.Entry<FieldKey, Object>> it =
        extendableMessage.extensions.entries(); it.hasNext(); ) {
      Map.Entry<FieldKey, Object> entry = it.next();
      FieldKey key = (FieldKey) entry.getKey();

      // Extensions are given an empty field name, so each prints as just its value, such as ": 5".
      appendField(stringbuilder, indent, "", entry.getValue());
    }
  }

  UnknownFieldSet unknownFields = message.unknownFields;
  if (unknownFields != null) {
    for (int i = 0; i < unknownFields.count; i++) {
      // The low 3 bits of a tag hold the wire type; shifting them off leaves the field number, so
      // tag 26 gives field 3.
      int fieldNumber = unknownFields.tags[i] >>> 3;
      appendField(stringbuilder, indent, String.valueOf(fieldNumber), unknownFields.values[i]);
    }
  }
}
}
