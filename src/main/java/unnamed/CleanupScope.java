/*
 * Immutable value that pairs a root string with a numeric uid, with equality and hashing built on
 * both fields so it can serve as a key in hash-based collections.
 */
package unnamed;

public final class CleanupScope {
    public final String root;
    public final int uid;

    public CleanupScope(String root, int uid) {
        this.root = root;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CleanupScope)) {
                return false;
            }
            CleanupScope cleanupScope = (CleanupScope) obj;
            // Two scopes are equal only when their roots match by String.equals and their uids are
            // identical, so root must not be null.
            if (!this.root.equals(cleanupScope.root) || this.uid != cleanupScope.uid) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: root "a" (hash 97) and uid 5 give 97 * 31 + 5 = 3012.
        return Integer.hashCode(this.uid) + (this.root.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CleanupScope(root=" + this.root + ", uid=" + this.uid + ')';
    }
}
