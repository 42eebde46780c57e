/*
 * The merged (int kind, boolean) node class. Kind 29 is the value node of ToStringHelper's list: a
 * value, the name printed before it (none when null) and the next node. TaskConfig is a subclass.
 * Kind 24 (DismissOrInitRunnable) holds three slots, first, second and third.
 */
package unnamed;

public class DialogTarget {
    public final int kind;
    public Object next;
    public Object value;
    public Object name;
    public Object first;
    public Object second;
    public Object third;

    public DialogTarget(int kind, boolean unused) {
        this.kind = kind;
    }
}
