package unnamed;

public interface MediaState {
   boolean isActive();

   boolean isPaused();

   boolean isStopped();
}
