/*
 * Integer-backed value type whose equality, hash and text come from value alone; VALUES holds
 * modes 0 through 6, and any new AeMode(n) equals the listed mode with the same n.
 */
package unnamed;

import java.util.List;

public final class AeMode {
    public static final List VALUES = ListUtils.listOf(new AeMode[]{new AeMode(0), new AeMode(1), new AeMode(2),
            new AeMode(3), new AeMode(4), new AeMode(5), new AeMode(6)});
    public final int value;

    public AeMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AeMode)) {
            return false;
        }
        return this.value == ((AeMode) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AeMode(value=" + this.value + ")";
    }
}
