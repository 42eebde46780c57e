/*
 * Tokens for the voice plugin's uses of the microphone (the recognizer, the recorder): each acquire gives
 * a new token, each token is released once; the count of open sessions follows.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class AudioSessions {
    public static final Set<Integer> open = new HashSet<>();
    public static int nextToken;

    private AudioSessions() {
    }

    public static synchronized int acquire() {
        int token = ++nextToken;
        open.add(token);
        return token;
    }

    public static synchronized void release(int token) {
        open.remove(token);
    }
}
