/*
 * The holder of a started flag that StartStopObserver keeps in step with its lifecycle owner (the
 * library it comes from isn't served).
 */
package unnamed;

public class StateOwner {
    public boolean started;
}
