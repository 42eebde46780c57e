/*
 * Stand-in for protobuf-lite's RawMessageInfo: a message's schema as its generated code hands it
 * over, an info string and the objects it refers to. The string is a run of numbers, one char each
 * (a char from 0xD800 up carries 13 bits and the number goes on in the next char); the first is
 * the flags: bit 1 proto2, bit 2 message-set wire format.
 */
package unnamed;

public class RawMessageInfo {
    public final GeneratedMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = (GeneratedMessage) defaultInstance;
        this.info = info;
        this.objects = objects;
        this.flags = decode(info, 1)[0];
    }

    public final Syntax getSyntax() {
        return (this.flags & 1) == 1 ? Syntax.PROTO2 : Syntax.PROTO3;
    }

    /** The first count numbers of info, or all of them when count is -1. */
    static int[] decode(String info, int count) {
        int[] values = new int[count < 0 ? info.length() : count];
        int n = 0;
        int position = 0;
        while (count < 0 ? position < info.length() : n < count) {
            int value = info.charAt(position++);
            if (value >= 0xD800) {
                int result = value & 0x1FFF;
                int shift = 13;
                while ((value = info.charAt(position++)) >= 0xD800) {
                    result |= (value & 0x1FFF) << shift;
                    shift += 13;
                }
                value = result | (value << shift);
            }
            values[n++] = value;
        }
        return java.util.Arrays.copyOf(values, n);
    }
}
