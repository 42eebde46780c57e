/*
 * Value type wrapping one int. Equality and hashing depend only on that int, and toString builds
 * its text through ProviderHelpers.concatInt with an "Output-" string.
 */
package unnamed;

public final class OutputId
{
    public final int value;
    
    public OutputId(final int value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof OutputId && this.value == ((OutputId)o).value;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return ProviderHelpers.concatInt(this.value, "Output-");
    }
}
