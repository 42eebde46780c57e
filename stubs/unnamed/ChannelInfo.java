/*
 * Stand-in for the config value a ConfigSnapshot copies (its library is not identified here; used
 * as a type only).
 */
package unnamed;

public interface ChannelInfo {
}
