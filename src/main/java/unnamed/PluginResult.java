/*
 * The outcome of a skill replay inspection, handed to its callback (ContinuationHandler kind 19).
 */
package unnamed;

public final class PluginResult {
}
