/*
 * A rich-text node whose payload is a plain string (kind 0), one TextRun (kind 1) or a list of
 * TextRuns (any other kind); measure, children and render each switch on that kind. measure
 * estimates length by formatting runs at a fixed width of 99, while render formats each run at a
 * width looked up in the given map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RichTextNode extends RichTextBase {
    public final int kind;
    public final Object payload;

    /**
     * Plain-text constructor: the kind is 0 and the base class receives 0 together with the flag.
     */
    public RichTextNode(String text, boolean z) {
        super(0, z);
        this.kind = 0;
        this.payload = text;
    }

    public RichTextNode(int i, boolean z, Object obj, int i2) {
        super(i, z);
        this.kind = i2;
        this.payload = obj;
    }

    @Override // unnamed.RichTextBase
    public int measure(boolean z) {
        int length;
        int i = this.kind;
        int iMeasure = this.offset;
        Object obj = this.payload;
        switch (i) {
            case 0:
                length = ((String) obj).length();
                break;
            case 1:
                EncodingSpec encodingSpec = TextLayouts.DEFAULT_SPEC;
                length = TextLayouts.format((TextRun) obj, 99, z, false).length() + iMeasure;
                break;
            default:
                ArrayList list = (ArrayList) obj;
                int size = list.size();
                int iMeasure2 = 0;
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    iMeasure2 += TextLayouts.format((TextRun) item, 99, z, false).length() + 3;
                }
                return iMeasure + iMeasure2;
        }
        length++;
        return length;
    }

    @Override // unnamed.RichTextBase
    public List children() {
        switch (this.kind) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return ListUtils2.listOf((TextRun) this.payload);
            default:
                // Returns the payload list itself, so changes made to it show up in the node.
                return (ArrayList) this.payload;
        }
    }

    @Override // unnamed.RichTextBase
    public String render(HashMap map, boolean z, RenderContext renderContext) {
        String textRun;
        int i = this.kind;
        int iRepeat = this.offset;
        Object obj = this.payload;
        switch (i) {
            case 0:
                textRun = (String) obj;
                break;
            case 1:
                String indent = StringUtils.repeat(iRepeat, " ");
                EncodingSpec encodingSpec = TextLayouts.DEFAULT_SPEC;
                TextRun run = (TextRun) obj;
                Object width = map.get(run);
                // The map must hold a Number width for this run, because a missing entry fails
                // when it is unboxed.
                textRun = Logger.join(indent, TextLayouts.format(run, ((Number) width).intValue(), z, false));
                break;
            default:
                String strRepeat = StringUtils.repeat(iRepeat, " ");
                // Runs are joined with three spaces, each rendered through a new RenderContext
                // holding the same map, flag and parent context, and the result is prefixed with
                // the offset indent.
                String strJoin = Logger.join(strRepeat, ListUtils.joinToString((ArrayList) obj, "   ", null, null, new RenderContext(map, z, renderContext), 30));
                return strJoin;
        }
        return textRun;
    }
}
