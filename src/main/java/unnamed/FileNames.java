/*
 * Shortens file names to a length in characters and in UTF-8 bytes, without splitting a character.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class FileNames {
    private FileNames() {
    }

    /** The longest prefix of name with at most maxChars chars and maxBytes UTF-8 bytes, ending on a whole code point. */
    public static String truncate(int maxChars, int maxBytes, String name) {
        int end = 0;
        int bytes = 0;
        while (end < name.length()) {
            int codePoint = name.codePointAt(end);
            int next = end + Character.charCount(codePoint);
            int size = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8).length;
            if (next > maxChars || bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end = next;
        }
        return name.substring(0, end);
    }
}
