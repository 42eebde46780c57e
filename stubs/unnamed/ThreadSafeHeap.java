/*
 * Stand-in for kotlinx-coroutines' ThreadSafeHeap: a binary min-heap of delayed
 * tasks ordered by compareTo (their deadline). `a` is the array, addImpl(task) adds, removeAtImpl(index) removes. Each
 * task knows its heap and its index. Callers hold the heap's monitor.
 */
package unnamed;

import java.util.Arrays;

public class ThreadSafeHeap {
    public DelayedTask[] a;
    public int size;

    public final DelayedTask peek() {
        return a == null || size == 0 ? null : a[0];
    }

    public final void addImpl(DelayedTask task) {
        task.setHeap((DelayedTaskQueue) this);
        if (a == null) {
            a = new DelayedTask[4];
        } else if (size >= a.length) {
            a = Arrays.copyOf(a, size * 2);
        }
        int index = size++;
        a[index] = task;
        task.heapIndex = index;
        siftUp(index);
    }

    public final DelayedTask removeAtImpl(int index) {
        DelayedTask[] array = a;
        size--;
        if (index < size) {
            swap(index, size);
            int parent = (index - 1) / 2;
            if (index > 0 && array[index].compareTo(array[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                siftDown(index);
            }
        }
        DelayedTask removed = array[size];
        removed.setHeap(null);
        removed.heapIndex = -1;
        array[size] = null;
        return removed;
    }

    private void siftUp(int index) {
        while (index > 0) {
            int parent = (index - 1) / 2;
            if (a[parent].compareTo(a[index]) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    private void siftDown(int index) {
        while (true) {
            int child = 2 * index + 1;
            if (child >= size) {
                return;
            }
            if (child + 1 < size && a[child + 1].compareTo(a[child]) < 0) {
                child++;
            }
            if (a[index].compareTo(a[child]) <= 0) {
                return;
            }
            swap(index, child);
            index = child;
        }
    }

    private void swap(int i, int j) {
        DelayedTask first = a[i];
        DelayedTask second = a[j];
        a[i] = second;
        a[j] = first;
        second.heapIndex = i;
        first.heapIndex = j;
    }
}
