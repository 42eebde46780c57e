/*
 * Immutable value holding a task id, a text line, an app string and a paused flag. equals and
 * hashCode both use all four fields, so two instances with equal fields are interchangeable as set
 * members or map keys. line and app may be null.
 */
package unnamed;

public final class LiveTask {
   public final long taskId;

   public final String line;

   public final String app;
   public final boolean paused;

   public LiveTask(long taskId, String line, String app, boolean paused) {
      this.taskId = taskId;
      this.line = line;
      this.app = app;
      this.paused = paused;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof LiveTask)) {
         return false;
      }

      LiveTask rhs = (LiveTask) other;
      if (this.taskId != rhs.taskId) {
         return false;
      }

      if (!Checks.areEqual(this.line,rhs.line)) {
         return false;
      }

      if (!Checks.areEqual(this.app,rhs.app)) {
         return false;
      }

      if (this.paused != rhs.paused) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the fields with the usual multiply-by-31 scheme, and a null line or app
      // contributes 0.
      int result = Long.hashCode(this.taskId);
      result = 31 * result + (this.line == null ? 0 : this.line.hashCode());
      result = 31 * result + (this.app != null ? this.app.hashCode() : 0);
      result = 31 * result + Boolean.hashCode(this.paused);

      return result;
   }

   @Override
   public final String toString() {
      // The output has the form LiveTask(id=7, line=..., app=..., paused=false), and null fields
      // print as "null".
      return "LiveTask(id=" + this.taskId + ", line=" + this.line + ", app=" + this.app
            + ", paused="
                  + this.paused + ")" ;
   }
}
