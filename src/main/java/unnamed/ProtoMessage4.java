package unnamed;

import java.util.Arrays;

public final class ProtoMessage4 extends GeneratedMessage implements Copyable {
   private int bitField;
   private int flagsA;
   private int valueA;
   private ProtoList listA;
   private int flagsB;
   private int valueB;
   private ProtoList listB;
   private static final ProtoMessage4 DEFAULT_INSTANCE;

   public static ProtoBuilder newBuilder() {
      Object builder = DEFAULT_INSTANCE.createBuilder();
      return (ProtoBuilder)builder;
   }

   public static void setValueA(ProtoMessage4 message3, int value) {
      message3.bitField |= 2;
      message3.valueA = value;
   }

   public static void addListA(ProtoMessage4 message3, float value) {
      ProtoList list = message3.listA;
      if (!((ProtoListBase)list).mutable) {
         FloatProtoList floats = (FloatProtoList)list;
         int size = floats.size;
         int capacity;
         if (size == 0) {
            capacity = 10;
         } else {
            capacity = size + size;
         }
         // doubling overflowed
         if (capacity < size) {
            ListOverflow.fail();
            return;
         }
         message3.listA = new FloatProtoList(Arrays.copyOf(floats.elements, capacity), floats.size, true);
      }

      ((FloatProtoList)message3.listA).add(value);
   }

   public static void addListB(ProtoMessage4 message3, float value) {
      ProtoList list = message3.listB;
      if (!((ProtoListBase)list).mutable) {
         FloatProtoList floats = (FloatProtoList)list;
         int size = floats.size;
         int capacity;
         if (size == 0) {
            capacity = 10;
         } else {
            capacity = size + size;
         }
         // doubling overflowed
         if (capacity < size) {
            ListOverflow.fail();
            return;
         }
         message3.listB = new FloatProtoList(Arrays.copyOf(floats.elements, capacity), floats.size, true);
      }

      ((FloatProtoList)message3.listB).add(value);
   }

   public static void setFlagsA(ProtoMessage4 message3, int value) {
      message3.bitField |= 1;
      message3.flagsA = value;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage arg) {
      int index = method - 1;
      switch(index) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fieldNames = new Object[]{"", "", "", "", "", "", ""};
         return new SchemaMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
      case 3:
         return new ProtoMessage4();
      case 4:
         return new ProtoBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   static {
      ProtoMessage4 instance = new ProtoMessage4();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage.registerDefaultInstance(ProtoMessage4.class, instance);
   }

   public ProtoMessage4() {
      ProtoList empty = FloatProtoList.EMPTY;
      this.listA = empty;
      this.listB = empty;
   }
}
