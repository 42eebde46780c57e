/*
 * Value object whose equals, hashCode and toString cover all three fields, so taps on the same
 * element of the same screen with the same press type compare equal and hash alike.
 */
package unnamed;

/**
 * A tap on a UI element: the screen it belongs to, the element id and whether
 * it was a long press.
 */
public final class TapRecord implements TapInfo {
    public final String screenId;
    public final int elementId;
    public final boolean longPress;

    public TapRecord(String screenId, int elementId, boolean longPress) {
        this.screenId = screenId;
        this.elementId = elementId;
        this.longPress = longPress;
    }

    @Override
    public final String screenId() {
        return screenId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TapRecord)) return false;
        TapRecord that = (TapRecord) other;
        // screenId is dereferenced here and in hashCode, so both need it non-null; the constructor
        // does not check it.
        return screenId.equals(that.screenId)
                && elementId == that.elementId
                && longPress == that.longPress;
    }

    @Override
    public final int hashCode() {
        int result = screenId.hashCode() * 31;
        int combined = HashHelper.combine(elementId, result, 31);
        // Boolean.hashCode adds 1231 for a long press and 1237 otherwise to the value that
        // combines screenId and elementId.
        return Boolean.hashCode(longPress) + combined;
    }

    @Override
    public final String toString() {
        return ProviderHelpers.concatWithBool(
                ReflectiveUtils.buildStringWithInt(
                        this.elementId,
                        "Tap(screenId=",
                        this.screenId,
                        ", elementId=",
                        ", long="
                ),
                this.longPress,
                ")"
        );
    }
}
