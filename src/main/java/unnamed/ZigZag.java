package unnamed;

public abstract class ZigZag {
   public static int decodeZigZag(int n) {
      return n >>> 1 ^ -(n & 1);
   }
}
