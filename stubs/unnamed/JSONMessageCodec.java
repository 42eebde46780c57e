/*
 * Stand-in for Flutter's JSONMessageCodec (the Flutter engine isn't served): JSON-shaped messages
 * (maps, lists, strings, numbers, booleans, null).
 */
package unnamed;

public final class JSONMessageCodec implements MessageCodec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();
}
