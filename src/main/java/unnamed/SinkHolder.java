/*
 * Holds one process-wide CacheEntry in a volatile field, which stays null until assigned.
 */
package unnamed;

public abstract class SinkHolder {

	public static volatile CacheEntry defaultSink = null;

}
