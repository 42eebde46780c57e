/*
 * One host of the pet's conversation, as the app lists it: its id, its label, and whether it is
 * the one selected now.
 */
package unnamed;

public final class HostEntry {
    public final String id;
    public final String label;
    public final boolean selected;

    public HostEntry(String id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }
}
