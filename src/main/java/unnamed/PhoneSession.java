/*
 * A task's session on one screen: the driver that reads and acts on that screen, the tool-session
 * holder it reports to, and the task run (key) it belongs to.
 */
package unnamed;

public final class PhoneSession {
    public final PhoneA11yController driver;
    public final CacheEntry2 listener;
    public final GridPosition key;

    public PhoneSession(PhoneA11yController driver, CacheEntry2 listener, GridPosition key) {
        this.driver = driver;
        this.listener = listener;
        this.key = key;
    }
}
