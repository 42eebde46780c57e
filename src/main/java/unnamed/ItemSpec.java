/*
 * One place the capsule can be moved to from accessibility: the anchor, its icon and its label.
 */
package unnamed;

public final class ItemSpec {
    public final Anchor anchor;
    public final Integer icon;
    public final String label;

    public ItemSpec(Anchor anchor, Integer icon, String label) {
        this.anchor = anchor;
        this.icon = icon;
        this.label = label;
    }
}
