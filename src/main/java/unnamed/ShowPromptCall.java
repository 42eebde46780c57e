/*
 * Builds the handoff window on the main thread: the message for the user and two buttons, one
 * that hands control back (CONTINUE) and one that stops the task (STOP); without an answer the
 * request ends with TIMEOUT after its timeout. Returns whether the window is up.
 */
package unnamed;

import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.taldafen.dsh_app.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowPromptCall implements Function0 {
    public final OverlayController controller;
    public final String message;
    public final long timeoutMillis;
    /**
     * The request that either button or the timeout completes through completeLookup, and which is
     * also stored as the controller's pendingPrompt.
     */
    public final RequestContext request;
    public final IdleOptions options;

    public ShowPromptCall(OverlayController controller, String message, long timeoutMillis, RequestContext request, IdleOptions options) {
        this.controller = controller;
        this.message = message;
        this.timeoutMillis = timeoutMillis;
        this.request = request;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        OverlayController controller = this.controller;
        RequestContext request = this.request;
        // Only one handoff or confirm window may be up at a time, and a destroyed controller shows
        // none; returning FALSE here leaves every controller field untouched and posts no timeout.
        if (controller.handoffWindow != null || controller.confirmWindow != null || controller.destroyed) {
            return Boolean.FALSE;
        }
        // The colours come from the theme as it is at build time, so a later theme change does not
        // restyle a window that is already open.
        CardStyle2 style = controller.isDarkTheme() ? CardStyle2.DARK : CardStyle2.LIGHT;
        android.content.Context context = controller.service;
        int pad = AnimationUtils.dpToPxInt(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others (16dp on the top and sides, 8dp below) because the
        // button row sits along the bottom edge.
        card.setPadding(pad, pad, pad, pad / 2);
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(AnimationUtils.dpToPx(context, 24.0f));
        background.setColor(style.surfaceColor);
        card.setBackground(background);
        card.setElevation(AnimationUtils.dpToPx(context, 6.0f));
        TextView text = new TextView(context);
        text.setText(this.message);
        text.setTextColor(style.textPrimary);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        card.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        // STOP is added before CONTINUE, so with END gravity both sit at the right and CONTINUE is
        // rightmost; each button completes the request with its own PromptResult.
        buttons.addView(controller.createButton(ResourceStrings.get(context, R.string.capsule_stop, Arrays.copyOf(new Object[0], 0)),
                style.textSecondary, style, () -> {
                    OverlayController.completeLookup(request, controller, PromptResult.STOP);
                    return Unit.INSTANCE;
                }));
        buttons.addView(controller.createButton(ResourceStrings.get(context, R.string.handoff_done, Arrays.copyOf(new Object[0], 0)),
                style.accentColor, style, () -> {
                    OverlayController.completeLookup(request, controller, PromptResult.CONTINUE);
                    return Unit.INSTANCE;
                }));
        card.addView(buttons);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(AnimationUtils.dpToPxInt(context, 6), AnimationUtils.dpToPxInt(context, 6), AnimationUtils.dpToPxInt(context, 6),
                AnimationUtils.dpToPxInt(context, 6));
        // The card fills the frame's width (-1 is MATCH_PARENT) and is only as tall as its content
        // (-2 is WRAP_CONTENT).
        frame.addView(card, new FrameLayout.LayoutParams(-1, -2));
        controller.initLayout(frame);
        WindowManager.LayoutParams params = controller.createLayoutParams(true);
        controller.attachWithInsets(frame, params, true);
        // A failed add returns FALSE before the timeout is posted or any state is set, so nothing
        // needs undoing.
        if (!controller.addOverlay(frame, params)) {
            return Boolean.FALSE;
        }
        // The same timeout Runnable is posted here and then kept in handoffWindow with the frame
        // and params.
        Runnable timeout = () -> OverlayController.completeLookup(request, controller, PromptResult.TIMEOUT);
        controller.handler.postDelayed(timeout, this.timeoutMillis);
        // These assignments happen only after the window is added and the timeout is posted, so a
        // visible window always has a pending request and a timeout.
        controller.pendingPrompt = request;
        controller.handoffWindow = new TaggedTriple(frame, params, timeout, 9);
        controller.requestMode(HoldReason.HANDOFF);
        controller.refreshLayout();
        controller.announce(this.message);
        return Boolean.TRUE;
    }
}
