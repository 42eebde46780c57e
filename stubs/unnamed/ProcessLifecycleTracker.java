/*
 * Stand-in for AndroidX lifecycle-process's ProcessLifecycleOwner (not served): the process's
 * lifecycle, with the counts of started and resumed activities and whether pause and stop were sent.
 */
package unnamed;

public final class ProcessLifecycleTracker {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
