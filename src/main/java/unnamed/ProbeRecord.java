/*
 * A record looked up in an EntryRegistry by its descriptor's name and its qualifier (TaskRunnable3
 * kind 1).
 */
package unnamed;

public final class ProbeRecord {
    public Descriptor descriptor;
    public Object qualifier;

    public static final class Descriptor {
        public String name;
    }
}
