/*
 * Something that owns cached screenshots and has them cleaned up (SwitchRunnable kind 8).
 */
package unnamed;

public interface CacheCleanupOwner {
}
