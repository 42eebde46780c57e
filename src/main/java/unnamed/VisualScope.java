/*
 * The visual scope a confirmation covers, which "allow the visual scope for the task" lets through;
 * equal keys are equal scopes.
 */
package unnamed;

public final class VisualScope {
    public final String key;

    public VisualScope(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof VisualScope && key.equals(((VisualScope) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "VisualScope(key=" + key + ")";
    }
}
