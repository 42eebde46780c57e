package unnamed;

public final class TaskCompletion {
   public final TaskSource source = new TaskSource();

   public TaskCompletion(TaskHost host) {
      CompletionRelay relay = new CompletionRelay();
      relay.completion = this;
      ListenerAdapter adapter = new ListenerAdapter(26, relay);
      host.listeners.add(TaskConstants.COMPLETION, adapter);
   }

   public final void setException(Exception exception) {
      this.source.setException(exception);
   }

   public final void setResult(Object result) {
      this.source.setResult(result);
   }

   public final boolean trySetException(Exception exception) {
      TaskSource source = this.source;
      ArgChecks.checkNotNull(exception, "Exception must not be null");
      synchronized (source.lock) {
         if (source.complete) {
            return false;
         }
         source.complete = true;
         source.exception = exception;
      }
      source.listeners.flush(source);
      return true;
   }

   public TaskCompletion() {
   }
}
