/*
 * An open confirm or handoff window: its root view, its layout params and the runnable that ends
 * it on time (or null).
 */
package unnamed;

public final class TaggedTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;

    public TaggedTriple(Object first, Object second, Object third, int tag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = tag;
    }
}
