/*
 * Stand-in for the interface OptionMapPair implements (its library is not identified here).
 */
package unnamed;

public interface OptionContainer {
}
