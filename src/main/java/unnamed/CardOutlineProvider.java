/*
 * The card container's outline: its card rect (or the clip box when one is set) with the card's
 * corner radius, so the shadow and the clip follow the animated shape.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CardOutlineProvider extends ViewOutlineProvider {
    public final CardContainer container;

    public CardOutlineProvider(CardContainer container) {
        this.container = container;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        CardContainer card = this.container;
        RectF box = card.clipBounds != null ? card.clipBounds : card.rect;
        float radius = Math.min(card.radius, Math.min(box.width(), box.height()) / 2.0f);
        outline.setRoundRect(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom), Math.max(0.0f, radius));
    }
}
