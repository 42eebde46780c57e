/*
 * A slot whose entry holds a state pair; TextTransformer (kinds 6 and 7) reads its two halves.
 */
package unnamed;

public final class SlotInfo {
    public Entry entry;

    public static final class Entry {
        public EventEntry state;
    }
}
