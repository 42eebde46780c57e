/*
 * Stand-in for Flutter's StandardMessageCodec, which pigeon's generated codecs extend (the Flutter
 * engine isn't served): Flutter's standard value encoding.
 */
package unnamed;

public class StandardMessageCodec implements MessageCodec {
}
