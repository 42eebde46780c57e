/*
 * One choice of a prompt: its kind, its target and its index in the list shown. Equal values are
 * equal choices.
 */
package unnamed;

public final class ChoiceEntry {
    public final String kind;
    public final String target;
    public final int index;

    public ChoiceEntry(String kind, String target, int index) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChoiceEntry)) {
            return false;
        }
        ChoiceEntry entry = (ChoiceEntry) other;
        return kind.equals(entry.kind) && target.equals(entry.target) && index == entry.index;
    }

    @Override
    public int hashCode() {
        return (kind.hashCode() * 31 + target.hashCode()) * 31 + Integer.hashCode(index);
    }

    @Override
    public String toString() {
        return "ChoiceEntry(kind=" + kind + ", target=" + target + ", index=" + index + ")";
    }
}
