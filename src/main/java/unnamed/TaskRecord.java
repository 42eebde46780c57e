/*
 * Mutable per-task record with a fixed id and optional start and end times, plus an item list
 * presized for 256 entries, a reusable bounds rectangle and several flags. New records start
 * visible and active.
 */
package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;

public final class TaskRecord {
   public final long taskId;
   public final Long startTime;
   public final Long endTime;
   public final ArrayList items;
   public boolean visible;

   public boolean active;
   public final Rect bounds;
   public int index;
   public boolean dirty;
   public boolean locked;

   public TaskRecord(long taskId, Long startTime, Long endTime) {
      this.taskId = taskId;
      this.startTime = startTime;
      this.endTime = endTime;
      this.items = new ArrayList(256);
      this.visible = true;
      this.active = true;
      this.bounds = new Rect();
   }
}
