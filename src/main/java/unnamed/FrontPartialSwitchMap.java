/*
 * Case table for switching on DisplayTarget: FRONT maps to 1, PARTIAL to 2 and every other ordinal
 * to 0. A constant missing at run time just leaves its slot 0.
 */
package unnamed;

public abstract class FrontPartialSwitchMap {
    public static final int[] $SwitchMap$unnamed$DisplayTarget;

    static {
        int[] map = new int[DisplayTarget.values().length];
        try {
            map[DisplayTarget.FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DisplayTarget.PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DisplayTarget = map;
    }
}
