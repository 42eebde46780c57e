/*
 * Part of the app's bundled copy of xz-java (BasicArrayCache's cyclic stack): 512 slots used as a
 * stack whose oldest entries are overwritten; `head` is the newest slot.
 */
package unnamed;

public final class ReferenceRing {
    public final Object[] slots = new Object[512];
    public int head;
}
