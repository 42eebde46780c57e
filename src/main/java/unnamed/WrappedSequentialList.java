/*
 * Sequential list view over a backing list that also holds a mapper of one of two function types;
 * each constructor records its type in kind. listIterator wraps the backing list's iterator in the
 * transforming iterator that matches kind. size, isEmpty and removeRange go straight to the
 * backing list, so removals write through to it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

// Sequential list view over a backing list; kind tells which mapper type it holds.

public final class WrappedSequentialList extends AbstractSequentialList implements Serializable {
  public final List list;
  /**
   * Typed as Object because it can hold either function type; kind tells which one it is.
   */
  public final Object mapper;
  public final int kind;

  public WrappedSequentialList(List list, Function mapper) {
    kind = 0;
    // getClass() is called only to throw NullPointerException at once if list is null.
    list.getClass();
    this.list = list;
    this.mapper = mapper;
  }

  public WrappedSequentialList(List list, GuavaFunction mapper) {
    kind = 1;
    list.getClass();
    this.list = list;
    this.mapper = mapper;
  }

  @Override
  public ListIterator listIterator(int index) {
    // kind 0 gets the Function-based iterator and any other value gets the Guava one; both receive
    // this view and the backing iterator positioned at the same index.
    switch (kind) {
      case 0:
        return new TransformingSequentialListIterator(this, list.listIterator(index), 1);
      default:
        return new GuavaTransformingSequentialListIterator(this, list.listIterator(index), 1);
    }
  }

  @Override
  public int size() {
    // Both kinds report the backing list's size unchanged.
    switch (kind) {
      case 0:
        return list.size();
      default:
        return list.size();
    }
  }

  @Override
  public boolean isEmpty() {
    switch (kind) {
      case 0:
        return list.isEmpty();
      default:
        return list.isEmpty();
    }
  }

  // Clears the range on the backing list directly.

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // Indices refer to the backing list, and subList throws IndexOutOfBoundsException for bad
    // bounds.
    switch (kind) {
      case 0:
        list.subList(fromIndex, toIndex).clear();
        break;
      default:
        list.subList(fromIndex, toIndex).clear();
    }
  }
}
