/*
 * Stand-in for AndroidX lifecycle's SynchronizedObject: the lock a view-model provider takes.
 */
package unnamed;

public final class LockHolder {
}
