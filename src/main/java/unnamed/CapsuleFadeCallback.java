/*
 * While the card shrinks into the ball, fades the capsule row out from the alpha it had.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CapsuleFadeCallback implements Function1 {
    public final CapsuleOverlay capsule;
    public final float fromAlpha;
    public final int kind;

    public CapsuleFadeCallback(CapsuleOverlay capsule, float fromAlpha, int kind) {
        this.capsule = capsule;
        this.fromAlpha = fromAlpha;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object progress) {
        float f = ((Number) progress).floatValue();
        this.capsule.capsuleLayout.setAlpha(this.fromAlpha * (1.0f - f));
        this.capsule.scrollView.setAlpha(Math.min(this.capsule.scrollView.getAlpha(), this.fromAlpha * (1.0f - f)));
        return Unit.INSTANCE;
    }
}
