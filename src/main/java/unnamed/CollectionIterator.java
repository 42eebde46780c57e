/*
 * Iterator with two modes chosen by constructor. Kind 0 walks an AsMap's submap entries and
 * returns each key with its value list wrapped as a WrappedList inside an ImmutableEntry. Kind 1
 * walks a WrappedList's underlying collection. Before each step it checks that the WrappedList
 * still holds the same delegate instance it had when iteration began.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class CollectionIterator implements Iterator
{
    /**
     * 0 selects map-entry iteration over an AsMap and 1 selects iteration over a WrappedList's
     * collection; hasNext, next and remove all switch on it, with any value other than 0 taking
     * the kind 1 path.
     */
    public final int kind;
    public final Object owner;
    /**
     * For kind 1, the WrappedList's delegate captured at construction; for kind 0, the value
     * collection of the entry last returned by next, reset to null by remove.
     */
    public Collection expected;
    public final Iterator delegate;
    
    public CollectionIterator(final AsMap owner) {
        this.kind = 0;
        this.owner = owner;
        this.delegate = owner.submap.entrySet().iterator();
    }
    
    public CollectionIterator(final WrappedList owner, final ListIterator delegate) {
        this.kind = 1;
        this.owner = owner;
        this.expected = owner.delegate;
        this.delegate = delegate;
    }
    
    public CollectionIterator(final WrappedList owner) {
        this.kind = 1;
        this.owner = owner;
        final Collection c = owner.delegate;
        this.expected = c;
        Iterator iterator;
        // A List delegate is walked with listIterator(), any other collection with its plain
        // iterator().
        if (c instanceof List) {
            iterator = ((List)c).listIterator();
        }
        else {
            iterator = c.iterator();
        }
        this.delegate = iterator;
    }
    
    /**
     * Refreshes the WrappedList first, then calls Failures.concurrentModification if its delegate
     * is no longer the very instance captured when iteration began.
     */
    public void checkForComodification() {
        final WrappedList wrapped = (WrappedList)this.owner;
        wrapped.refreshIfEmpty();
        if (wrapped.delegate == this.expected) {
            return;
        }
        Failures.concurrentModification();
    }
    
    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            default: {
                this.checkForComodification();
                return this.delegate.hasNext();
            }
            case 0: {
                return this.delegate.hasNext();
            }
        }
    }
    
    @Override
    public final Object next() {
        final int kind = this.kind;
        final Iterator delegate = this.delegate;
        switch (kind) {
            default: {
                this.checkForComodification();
                return delegate.next();
            }
            case 0: {
                // The entry's value collection is kept so that a following remove() can clear it.
                final Map.Entry entry = (Map.Entry)delegate.next();
                this.expected = (Collection)entry.getValue();
                final Object key = entry.getKey();
                final Collection collection = (Collection)entry.getValue();
                final AbstractMapBasedMultimap multimap = ((AsMap)this.owner).multimap;
                multimap.getClass();
                final List list = (List)collection;
                WrappedList wrapped;
                // RandomAccess lists get the RandomAccessWrappedList variant; both wrappers take
                // the same multimap, key and list.
                if (list instanceof RandomAccess) {
                    wrapped = new RandomAccessWrappedList(multimap, key, list, null);
                }
                else {
                    wrapped = new WrappedList(multimap, key, list, null);
                }
                return new ImmutableEntry(key, wrapped);
            }
        }
    }
    
    @Override
    public final void remove() {
        final int kind = this.kind;
        final Object owner = this.owner;
        final Iterator delegate = this.delegate;
        switch (kind) {
            default: {
                // After removing through the delegate, the WrappedList's removeIfEmpty is called.
                delegate.remove();
                ((WrappedList)owner).removeIfEmpty();
                return;
            }
            case 0: {
                // expected is non-null only between a next() and the following remove(); removing
                // clears the entry's value collection and resets expected, so a second remove()
                // without next() reaches failState.
                if (this.expected != null) {
                    delegate.remove();
                    ((AsMap)owner).multimap.getClass();
                    this.expected.size();
                    this.expected.clear();
                    this.expected = null;
                    return;
                }
                ErrorLogger.failState("no calls to next() since the last call to remove()");
            }
        }
    }
}
