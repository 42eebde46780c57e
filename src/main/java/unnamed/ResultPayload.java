/*
 * The payload a ResultCallback succeeds with.
 */
package unnamed;

public interface ResultPayload {
}
