/*
 * Stand-in for Flutter's MessageCodec (the Flutter engine isn't served). Messages travel as decoded
 * values in the stand-in's messenger, so a codec only names the encoding a channel uses.
 */
package unnamed;

public interface MessageCodec {
}
