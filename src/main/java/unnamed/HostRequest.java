/*
 * A request a PromptHost runs blocks for (DispatchLambda kind 9 only passes it on).
 */
package unnamed;

public interface HostRequest {
}
