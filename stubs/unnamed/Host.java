/*
 * Stand-in for the host an entry of BackStackEntry belongs to (origin unclear): it holds the items
 * whose count becomes the index of a key-event entry.
 */
package unnamed;

public final class Host {
    public Object items;
}
