/*
 * Immutable record pairing a name and a long timestamp with a CachedValue payload; all three
 * fields are public and final.
 */
package unnamed;

public final class CacheEntry
{
    public final String name;
    public final long timestamp;
    public final CachedValue payload;
    
    public CacheEntry(final String name, final long timestamp, final CachedValue payload) {
        this.name = name;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
