package unnamed;

public abstract class Utf8Util {
   // Bytes from -128 to -65 (0x80..0xBF) are UTF-8 continuation bytes.
   public static boolean isValidUtf8Byte(byte b) {
      boolean result;
      if (b > -65) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
