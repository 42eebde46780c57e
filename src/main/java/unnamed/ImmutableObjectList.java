/*
 * Fixed-size list over a backing array plus a count of valid leading elements, built on ImmutableList. get
 * checks the index against the count and rejects null elements. copyIntoArray copies the valid prefix into a
 * caller's array, and EMPTY is one shared instance with zero length.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableList {

	public static final ImmutableObjectList EMPTY;
	public final transient Object[] elements;
	public final transient int length;

	public ImmutableObjectList(Object[] elements, int length) {
		super(1);
		this.elements = elements;
		this.length = length;
	}

	@Override
	public final int copyIntoArray(Object[] target) {
		Object[] source = this.elements;
		int count = this.length;
		// The target array must hold at least length slots. The returned count tells the caller
		// how many slots were filled.
		System.arraycopy(source, 0, target, 0, count);
		return count;
	}

	@Override
	public final Object get(int index) {
		IndexChecks.checkElementIndex(index, this.length);
		Object element = this.elements[index];
		// A null slot inside the valid range throws here and is not returned.
		Objects.requireNonNull(element);
		return element;
	}

	@Override
	public final int internalArrayEnd() {
		return this.length;
	}

	@Override
	public final int internalArrayStart() {
		return 0;
	}

	@Override
	public final Object[] internalArray() {
		return this.elements;
	}

	@Override
	public final int size() {
		return this.length;
	}

	static {
		EMPTY = new ImmutableObjectList(new Object[0], 0);
	}

}
