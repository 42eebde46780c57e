/*
 * Text transforms for joinToString (merged lambdas), one per kind. 25: a runtime asset's name;
 * 26: a byte as two lowercase hex digits.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextTransform implements Function1<Object, CharSequence> {
    public final int kind;

    public TextTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object value) {
        switch (kind) {
            case 25:
                return ((RuntimeAsset) value).name;
            case 26:
                return String.format("%02x", ((Number) value).byteValue() & 0xff);
            default:
                throw new IllegalStateException("no text transform of kind " + kind);
        }
    }
}
