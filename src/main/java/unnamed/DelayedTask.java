/*
 * Deadline-ordered task kept in an event loop's DelayedTaskQueue queue. Tasks compare by their nanos value.
 * addToHeap inserts a task while holding the task's lock and then the queue's lock, and clamps
 * times against the queue's recorded base time. dispose removes the task from the queue it records
 * and marks it with the EventLoop_commonKt.DISPOSED_TASK sentinel, which blocks any later insertion.
 */
package unnamed;

import kotlin.Unit;

public abstract class DelayedTask implements Runnable, Comparable, DisposableHandle {
	public long nanos;
	private volatile Object _heap;
	/**
	 * Starts at -1 because the task has no queue position yet.
	 */
	public int heapIndex;

	public DelayedTask(long nanos) {
		this.nanos = nanos;
		this.heapIndex = -1;
	}

	// Returns 0 when scheduled, 1 when the event loop has completed, 2 when this task is disposed
	public final int addToHeap(long now, DelayedTaskQueue queue, EventLoopImplBase eventLoop) {
		synchronized (this) {
			if (_heap == EventLoop_commonKt.DISPOSED_TASK) {
				return 2;
			} else {
				// Both this method and dispose lock the task before the queue, and this fixed
				// order keeps the two from deadlocking each other.
				synchronized (queue) {
					DelayedTask firstTask = null;
					if (queue.a != null) {
						firstTask = queue.a[0];
					}

					if (EventLoopImplBase._isCompleted$FU.get(eventLoop) == 1) {
						return 1;
					} else {
						// The base time queue.timeNow only moves forward. Example: with timeNow=100, a first
						// task at 90 and now=120, now drops to 90 and timeNow stays at 100; a new task
						// with nanos 95 is then raised to 100.
						if (firstTask == null) {
							queue.timeNow = now;
						} else {
							long firstNanos = firstTask.nanos;
							// Times are compared by subtracting them, so ordering stays right even
							// when the nano counter wraps around.
							if (firstNanos - now < 0L) {
								now = firstNanos;
							}
							if (now - queue.timeNow > 0L) {
								queue.timeNow = now;
							}
						}

						if (this.nanos - queue.timeNow < 0L) {
							this.nanos = queue.timeNow;
						}

						queue.addImpl(this);
						return 0;
					}
				}
			}
		}
	}

	public final void setHeap(DelayedTaskQueue heap) {
		// A task that has been disposed can't be attached to a queue again.
		if (_heap != EventLoop_commonKt.DISPOSED_TASK) {
			this._heap = heap;
		} else {
			ErrorThrower.throwIllegalArgumentMessage("Failed requirement.");
		}
	}

	@Override
	public final int compareTo(Object other) {
		DelayedTask otherTask = (DelayedTask) other;
		// The sign of the difference is used instead of Long.compare, which keeps the order
		// consistent with the wrap-tolerant checks in addToHeap.
		long diff = this.nanos - otherTask.nanos;
		int result;
		if (diff > 0L) {
			result = 1;
		} else if (diff < 0L) {
			result = -1;
		} else {
			result = 0;
		}

		return result;
	}

	@Override
	public final void dispose() {
		synchronized (this) {
			Object heap = this._heap;
			if (heap == EventLoop_commonKt.DISPOSED_TASK) {
				return;
			}

			ThreadSafeHeap queue = (heap instanceof DelayedTaskQueue) ? (DelayedTaskQueue) heap : null;
			if (queue != null) {
				synchronized (queue) {
					Object current = null;
					if (this._heap instanceof ThreadSafeHeap) {
						current = this._heap;
					}

					// A removal by heapIndex happens only while _heap still refers to a queue.
					if (current != null) {
						queue.removeAtImpl(this.heapIndex);
					}
				}
			}

			// This sentinel makes any later addToHeap return 2 and makes setHeap fail.
			_heap = EventLoop_commonKt.DISPOSED_TASK;
			Unit unit = Unit.INSTANCE;
		}
	}

	@Override
	public String toString() {
		return "Delayed[nanos=" + this.nanos + ']';
	}
}
