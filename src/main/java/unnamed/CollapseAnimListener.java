/*
 * While the card closes: its body fades out from the alpha it had and the chevron turns down.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollapseAnimListener implements Function1 {
    public final CapsuleOverlay overlay;
    public final float fromAlpha;
    public final float fromTurn;

    public CollapseAnimListener(CapsuleOverlay overlay, float fromAlpha, float fromTurn) {
        this.overlay = overlay;
        this.fromAlpha = fromAlpha;
        this.fromTurn = fromTurn;
    }

    @Override
    public final Object invoke(Object progress) {
        float f = ((Number) progress).floatValue();
        CapsuleOverlay overlay = this.overlay;
        overlay.scrollView.setAlpha(this.fromAlpha * (1.0f - f));
        overlay.chevronIcon.setTurn(this.fromTurn + (180.0f - this.fromTurn) * f);
        return Unit.INSTANCE;
    }
}
