/*
 * Process-wide volatile statics, a cached Boolean and its initialized flag, so writes are visible
 * across threads.
 */
package unnamed;

public abstract class FlagHolder {

    public static volatile Boolean cachedValue;
    public static volatile boolean initialized;
}
