/*
 * Stand-in for AndroidX lifecycle's CreationExtras.Empty: the extras handed to a view-model factory
 * when there are none.
 */
package unnamed;

public final class EventHub {
    public static final EventHub DEFAULT = new EventHub();
}
