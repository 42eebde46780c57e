/*
 * One observation of a screen as the phone tools report it: its text, and its element lines
 * (LineEntry) in order.
 */
package unnamed;

import java.util.List;

public final class Snapshot {
    public final List items;
    public final String text;

    public Snapshot(List items, String text) {
        this.items = items;
        this.text = text;
    }
}
