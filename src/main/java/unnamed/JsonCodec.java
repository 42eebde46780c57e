/*
 * The app's JSON codec. encode writes maps, lists, strings, numbers, booleans and null as compact
 * JSON text; parse reads one JSON value (objects as insertion-ordered maps, arrays as lists,
 * integers as Long, other numbers as Double) and throws JsonParseException, undeclared, for text
 * that is not exactly one JSON value.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonCodec {
    /**
     * Holds no text; encode and parse are static, and parse builds its own reader, so this
     * instance carries no parse state.
     */
    public static final JsonCodec DEFAULT = new JsonCodec();

    private final String text;
    /**
     * Index of the next unread character, advanced by each read method; every parse call starts a
     * new reader at 0.
     */
    private int pos;

    private JsonCodec() {
        this(null);
    }

    private JsonCodec(String text) {
        this.text = text;
    }

    /**
     * Writes by recursion over the value; an unsupported type or a NaN or infinite floating value
     * throws IllegalArgumentException and no text is returned.
     */
    public static String encode(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Boolean) {
            out.append(value.toString());
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                // JSON has no literal for these, so they are rejected rather than written as NaN
                // or Infinity.
                throw new IllegalArgumentException("JSON has no " + d);
            }
            // Double.toString may use an exponent, e.g. 1.0E10, which is still a valid JSON
            // number.
            out.append(value.toString());
        } else if (value instanceof Number) {
            // Integer, Long and other Number types go out through their own toString, e.g. 42L as
            // 42.
            out.append(value.toString());
        } else if (value instanceof CharSequence) {
            writeString(out, value.toString());
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (!first) out.append(',');
                first = false;
                // Keys go through String.valueOf, so a key 5 is written as "5" and a null key as
                // "null".
                writeString(out, String.valueOf(entry.getKey()));
                out.append(':');
                write(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            Iterator iterator = ((Iterable) value).iterator();
            while (iterator.hasNext()) {
                write(out, iterator.next());
                // A comma is written only when another element follows, so an empty list gives []
                // and two elements give [1,2].
                if (iterator.hasNext()) out.append(',');
            }
            out.append(']');
        } else {
            throw new IllegalArgumentException("not a JSON value: " + value.getClass().getName());
        }
    }

    private static void writeString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    /**
     * Whitespace is allowed before and after the value, anything else after it fails: "1 2" throws
     * "trailing text at 2", and empty text throws "unexpected end at 0".
     */
    public static Serializable parse(String text) {
        JsonCodec reader = new JsonCodec(text);
        reader.skipSpace();
        Serializable value = reader.readValue();
        reader.skipSpace();
        if (reader.pos != text.length()) throw reader.error("trailing text");
        return value;
    }

    private Serializable readValue() {
        if (pos >= text.length()) throw error("unexpected end");
        char c = text.charAt(pos);
        switch (c) {
            case '{': return readObject();
            case '[': return readArray();
            case '"': return readString();
            // Only the word itself is consumed, so "trueX" passes here and fails later at the
            // top-level trailing check or the next separator check.
            case 't': expectWord("true"); return Boolean.TRUE;
            case 'f': expectWord("false"); return Boolean.FALSE;
            // JSON null comes back as Java null, so a parsed map or list can hold null values.
            case 'n': expectWord("null"); return null;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) return readNumber();
                throw error("unexpected '" + c + "'");
        }
    }

    private LinkedHashMap<String, Object> readObject() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        pos++;
        skipSpace();
        if (peek() == '}') {
            pos++;
            return map;
        }
        while (true) {
            skipSpace();
            if (peek() != '"') throw error("expected a key");
            String key = readString();
            skipSpace();
            if (peek() != ':') throw error("expected ':'");
            pos++;
            skipSpace();
            // A repeated key overwrites the earlier value but keeps the key's first position in
            // the map's order.
            map.put(key, readValue());
            skipSpace();
            char c = peek();
            // At the end of text peek gives '\0', so an unclosed object fails here with "expected
            // ',' or '}'"; after a trailing comma, as in {"a":1,}, the loop instead meets '}' at
            // the key check and fails with "expected a key".
            pos++;
            if (c == '}') return map;
            if (c != ',') throw error("expected ',' or '}'");
        }
    }

    private ArrayList<Object> readArray() {
        ArrayList<Object> list = new ArrayList<>();
        pos++;
        skipSpace();
        if (peek() == ']') {
            pos++;
            return list;
        }
        while (true) {
            skipSpace();
            // After a trailing comma, as in [1,], readValue meets ']' and throws "unexpected ']'".
            list.add(readValue());
            skipSpace();
            char c = peek();
            pos++;
            if (c == ']') return list;
            if (c != ',') throw error("expected ',' or ']'");
        }
    }

    private String readString() {
        StringBuilder out = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= text.length()) throw error("unterminated string");
            char c = text.charAt(pos++);
            if (c == '"') return out.toString();
            if (c < 0x20) throw error("control character in string");
            if (c != '\\') {
                out.append(c);
                continue;
            }
            if (pos >= text.length()) throw error("unterminated escape");
            char e = text.charAt(pos++);
            switch (e) {
                case '"': out.append('"'); break;
                case '\\': out.append('\\'); break;
                case '/': out.append('/'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'u':
                    // Four hex digits are required; each escape adds one UTF-16 unit, so a
                    // character outside the BMP needs two consecutive escapes.
                    if (pos + 4 > text.length()) throw error("short \\u escape");
                    int code = 0;
                    for (int i = 0; i < 4; i++) {
                        int digit = Character.digit(text.charAt(pos++), 16);
                        if (digit < 0) throw error("bad \\u escape");
                        code = code * 16 + digit;
                    }
                    out.append((char) code);
                    break;
                default:
                    throw error("bad escape");
            }
        }
    }

    private Serializable readNumber() {
        int start = pos;
        if (peek() == '-') pos++;
        // A leading zero ends the integer part: in "01" only "0" is read and the '1' then fails
        // the caller's separator or trailing check.
        if (peek() == '0') {
            pos++;
        } else if (peek() >= '1' && peek() <= '9') {
            while (peek() >= '0' && peek() <= '9') pos++;
        } else {
            throw error("bad number");
        }
        boolean integral = true;
        if (peek() == '.') {
            integral = false;
            pos++;
            // A fraction or exponent needs at least one digit, so "1." and "1e" fail.
            if (!(peek() >= '0' && peek() <= '9')) throw error("bad number");
            while (peek() >= '0' && peek() <= '9') pos++;
        }
        if (peek() == 'e' || peek() == 'E') {
            integral = false;
            pos++;
            if (peek() == '+' || peek() == '-') pos++;
            if (!(peek() >= '0' && peek() <= '9')) throw error("bad number");
            while (peek() >= '0' && peek() <= '9') pos++;
        }
        String number = text.substring(start, pos);
        // Only text without fraction or exponent becomes a Long: "12" gives 12L, while "1.0" and
        // "1e2" give the Doubles 1.0 and 100.0, and "9223372036854775808" overflows to a Double.
        if (integral) {
            try {
                return Long.parseLong(number);
            } catch (NumberFormatException e) {
                // out of the Long range: kept as a Double
            }
        }
        return Double.parseDouble(number);
    }

    private void expectWord(String word) {
        if (!text.startsWith(word, pos)) throw error("unexpected text");
        pos += word.length();
    }

    private char peek() {
        // '\0' stands for the end of text; a literal NUL outside a string matches no expected
        // character, so it fails the same way.
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private void skipSpace() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') return;
            pos++;
        }
    }

    /**
     * The message ends with the cursor position; the helper throws the JsonParseException itself,
     * so the throw written at each call site is never reached and only marks that branch as
     * ending.
     */
    private RuntimeException error(String message) {
        return JsonCodec.<RuntimeException>sneaky(new JsonParseException(message + " at " + pos));
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is unchecked, so the
     * JsonParseException passes out of methods that do not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
