/*
 * Stand-in for kotlin.text's appendElement under an R8 name; it hands on to the real one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ElementAppender {
    private ElementAppender() {
    }

    /** Appends element, through transform when given. */
    public static void appendElement(StringBuilder builder, Object element, Function1 transform) {
        StringsKt.appendElement(builder, element, transform);
    }
}
