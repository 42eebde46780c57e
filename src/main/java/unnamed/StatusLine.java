/*
 * Value holder for a non-null text and two flags. Equality, hashing and a StatusLine(text=...,
 * waived=..., acting=...) string are all based on the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StatusLine {

    public final String text;
    public final boolean waived;
    public final boolean acting;

    public StatusLine(String text, boolean waived, boolean acting) {
        this.text = java.util.Objects.requireNonNull(text);
        this.waived = waived;
        this.acting = acting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatusLine other)) return false;
        return Intrinsics.areEqual(this.text, other.text)
            && this.waived == other.waived
            && this.acting == other.acting;
    }

    @Override
    public int hashCode() {
        // The text hash times 31 is combined with waived through ProviderHelpers.hashWithBoolean,
        // then acting's hash is added, so lines that are equal hash equally.
        int r = ProviderHelpers.hashWithBoolean(this.text.hashCode() * 31, 31, this.waived);
        return Boolean.hashCode(this.acting) + r;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StatusLine(");
        sb.append("text=").append(this.text);
        sb.append(", waived=").append(this.waived);
        sb.append(", acting=");
        return ProviderHelpers.appendAndClose(sb, this.acting, ")");
    }
}
