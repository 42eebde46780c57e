/*
 * Immutable record of a text span: its start and end offsets, its text, and an associated item
 * list.
 */
package unnamed;

import java.util.List;

public final class TextInfo {
    public final int endOffset;
    public final List items;
    public final int startOffset;
    public final String text;

    public TextInfo(int i, int i2, String str, List list) {
        this.items = list;
        this.startOffset = i;
        this.endOffset = i2;
        this.text = str;
    }
}
