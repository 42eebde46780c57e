/*
 * While the card opens: its body fades in from the alpha it had and rises into place, and the
 * chevron turns up.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandProgress implements Function1 {
    public final CapsuleOverlay overlay;
    public final float fromAlpha;
    public final float lift;
    public final float fromTurn;

    public ExpandProgress(CapsuleOverlay overlay, float fromAlpha, float lift, float fromTurn) {
        this.overlay = overlay;
        this.fromAlpha = fromAlpha;
        this.lift = lift;
        this.fromTurn = fromTurn;
    }

    @Override
    public final Object invoke(Object progress) {
        float f = ((Number) progress).floatValue();
        CapsuleOverlay overlay = this.overlay;
        overlay.scrollView.setAlpha(this.fromAlpha + (1.0f - this.fromAlpha) * f);
        overlay.scrollView.setTranslationY(this.lift * (1.0f - f));
        overlay.chevronIcon.setTurn(this.fromTurn + (360.0f - this.fromTurn) * f);
        return Unit.INSTANCE;
    }
}
