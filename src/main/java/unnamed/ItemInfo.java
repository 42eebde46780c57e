/*
 * An item with a kind; TextTransformer (kind 4) asks whether it is a list.
 */
package unnamed;

public final class ItemInfo {
    public ItemKind kind;
}
