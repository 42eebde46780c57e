/*
 * Stand-in for protobuf-lite's Utf8.SafeProcessor. partialCheck carries a UTF-8 check from one
 * chunk into the next: the state is 0 when every sequence so far is complete, -1 once the bytes are
 * malformed, and otherwise holds the first one to three bytes of an unfinished sequence
 * (byte1 ^ byte2 << 8 ^ byte3 << 16). Utf8Util.isValidUtf8Byte is true for a byte that cannot
 * continue a sequence (anything but 0x80..0xBF).
 */
package unnamed;

public final class Utf8Validation {
    private static final int COMPLETE = 0;
    private static final int MALFORMED = -1;

    public static int partialCheck(int state, int index, int limit, byte[] bytes) {
        if (state != COMPLETE) {
            if (index >= limit) {
                return state;
            }
            int byte1 = (byte) state;
            if (byte1 < (byte) 0xE0) {
                // two-byte form: lowest lead byte is 0xC2, then one continuation byte
                if (byte1 < (byte) 0xC2 || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            } else if (byte1 < (byte) 0xF0) {
                int byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    if (index >= limit) {
                        return incomplete(byte1, byte2);
                    }
                }
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            } else {
                int byte2 = (byte) ~(state >> 8);
                int byte3 = 0;
                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    if (index >= limit) {
                        return incomplete(byte1, byte2);
                    }
                } else {
                    byte3 = (byte) (state >> 16);
                }
                if (byte3 == 0) {
                    byte3 = bytes[index++];
                    if (index >= limit) {
                        return incomplete(byte1, byte2, byte3);
                    }
                }
                if (byte2 > (byte) 0xBF
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || byte3 > (byte) 0xBF
                        || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            }
        }
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        return index >= limit ? COMPLETE : checkNonAscii(bytes, index, limit);
    }

    private static int checkNonAscii(byte[] bytes, int index, int limit) {
        while (true) {
            int byte1;
            do {
                if (index >= limit) {
                    return COMPLETE;
                }
            } while ((byte1 = bytes[index++]) >= 0);
            if (byte1 < (byte) 0xE0) {
                if (index >= limit) {
                    return byte1;
                }
                if (byte1 < (byte) 0xC2 || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            } else if (byte1 < (byte) 0xF0) {
                if (index >= limit - 1) {
                    return incomplete(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                // 0xE0 needs 0xA0.. next (no overlong forms), 0xED needs ..0x9F (no surrogates)
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            } else {
                if (index >= limit - 2) {
                    return incomplete(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                // lead 0xF0..0xF4 with the second byte keeping the code point in 0x10000..0x10FFFF
                if (byte2 > (byte) 0xBF
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || Utf8Util.isValidUtf8Byte(bytes[index++])
                        || Utf8Util.isValidUtf8Byte(bytes[index++])) {
                    return MALFORMED;
                }
            }
        }
    }

    private static int incomplete(int byte1) {
        return byte1 > (byte) 0xF4 ? MALFORMED : byte1;
    }

    private static int incomplete(int byte1, int byte2) {
        return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) ? MALFORMED : byte1 ^ (byte2 << 8);
    }

    private static int incomplete(int byte1, int byte2, int byte3) {
        return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF)
                ? MALFORMED : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }

    private static int incomplete(byte[] bytes, int index, int limit) {
        int byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return incomplete(byte1);
            case 1:
                return incomplete(byte1, bytes[index]);
            case 2:
                return incomplete(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
