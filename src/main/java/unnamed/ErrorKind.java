/*
 * How a skill-draft save session failed (its final status): IO when the engine's session could
 * not be opened or written.
 */
package unnamed;

public enum ErrorKind implements SessionStatus {
    IO
}
