/*
 * Immutable value holding a text with selection bounds and an offset, with value-based equality,
 * hashing and toString.
 */
package unnamed;

public final class TextSample {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final int offset;

    /**
     * The constructor takes text last, although the field order and equals put it first.
     */
    public TextSample(int selectionStart, int selectionEnd, int offset, String text) {
        // A null text throws NullPointerException here.
        text.getClass();
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.offset = offset;
    }

    /** Whether the absolute range start..end lies inside the window of the field this sample holds. */
    public final boolean coversRange(int start, int end) {
        return start >= offset && start <= end && (long) end <= (long) offset + text.length();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSample)) {
            return false;
        }
        TextSample other = (TextSample) obj;
        if (!Checks.areEqual(this.text, other.text)) {
            return false;
        }
        if (this.selectionStart != other.selectionStart) {
            return false;
        }
        if (this.selectionEnd != other.selectionEnd) {
            return false;
        }
        return this.offset == other.offset;
    }

    @Override
    public final int hashCode() {
        // Hashes text, selectionStart, selectionEnd and offset with multiplier 31, consistent with
        // equals.
        return Integer.hashCode(this.offset) + Logger.mixHash(this.selectionEnd, Logger.mixHash(this.selectionStart, this.text.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder(ReflectiveUtils.buildStringWithInt(this.selectionStart, "Sample(text=", this.text, ", selectionStart=", ", selectionEnd=")).append(this.selectionEnd).append(", offset=").append(this.offset).append(")").toString();
    }
}
