/*
 * The when-mapping of the floating ball's TouchState (DispatchRunnable kind 5): 1 pressed (the fill
 * starts at 300 ms), 2 filling (fires at 1000 ms), 3 fired; other states map to 0.
 */
package unnamed;

public final class TouchStateSwitchMap {
    public static final int[] touchStateOrdinals;

    static {
        int[] ordinals = new int[TouchState.values().length];
        ordinals[TouchState.PRESSED.ordinal()] = 1;
        ordinals[TouchState.FILLING.ordinal()] = 2;
        ordinals[TouchState.FIRED.ordinal()] = 3;
        touchStateOrdinals = ordinals;
    }

    private TouchStateSwitchMap() {
    }
}
