/*
 * Kotlin's when-mapping over InjectionResult: the branch (1 to 5) each value takes; 0 is the else
 * branch.
 */
package unnamed;

public final class InjectionResultMappings {
    /**
     * Indexed by ordinal and sized from values(), so every constant has a slot; FAILED is never
     * assigned and keeps the default 0, so it takes the else branch.
     */
    public static final int[] $SwitchMap$unnamed$InjectionResult = new int[InjectionResult.values().length];

    static {
        $SwitchMap$unnamed$InjectionResult[InjectionResult.UNAVAILABLE.ordinal()] = 1;
        $SwitchMap$unnamed$InjectionResult[InjectionResult.UNSUPPORTED.ordinal()] = 2;
        $SwitchMap$unnamed$InjectionResult[InjectionResult.DENIED.ordinal()] = 3;
        $SwitchMap$unnamed$InjectionResult[InjectionResult.BUSY.ordinal()] = 4;
        $SwitchMap$unnamed$InjectionResult[InjectionResult.CANCELLED.ordinal()] = 5;
    }

    /**
     * No instances are made; only the static table is used.
     */
    private InjectionResultMappings() {
    }
}
