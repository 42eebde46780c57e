/*
 * Line I/O of a phone-bridge connection (MultiTask state 3): reads one newline-ended UTF-8 line of
 * at most max bytes, and checks the hello line against the session token.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeIo {
    private BridgeIo() {
    }

    /** The next line without its line end; null at the end of the stream. A longer line throws. */
    public static String readLine(InputStream input, int max) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = input.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (line.size() >= max) {
                throw new IOException("line longer than " + max);
            }
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String text = line.toString(StandardCharsets.UTF_8.name());
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Whether the hello line is the relay's handshake, {"dshPhone":1,"token":...}, with the session
     * token (compared in constant time).
     */
    public static boolean tokenMatches(String hello, String token) {
        try {
            JSONObject handshake = new JSONObject(hello);
            return handshake.optInt("dshPhone") == 1 && MessageDigest.isEqual(
                    handshake.optString("token").getBytes(StandardCharsets.UTF_8), token.getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return false;
        }
    }
}
