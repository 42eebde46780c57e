/*
 * Builds the content of the window that shows one of the prompt coordinator's prompts over other
 * apps: who asks, what for, and the answers; an answer goes to the prompt.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

/**
 * Holds only static builders; create makes a new card view, with new buttons and listeners, on
 * every call.
 */
public abstract class ConfirmViewFactory {
    public static View create(PhoneA11yService service, PhonePromptRequest request) {
        // uiMode masked with 0x30 is the night-mode field, and 32 means night mode is on; any
        // other value, including undefined, gives the light style.
        boolean dark = (service.getResources().getConfiguration().uiMode & 0x30) == 32;
        CardStyle2 style = dark ? CardStyle2.DARK : CardStyle2.LIGHT;
        PromptChannel prompt = request.state.request;
        int pad = AnimationUtils.dpToPxInt(service, 16);
        LinearLayout card = new LinearLayout(service);
        card.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the rest (8dp when pad is 16dp), since the 44dp minimum
        // height of each answer row already leaves space below the last one.
        card.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AnimationUtils.dpToPx(service, 24.0f));
        background.setColor(style.surfaceColor);
        card.setBackground(background);
        // The 8dp elevation casts its shadow from the rounded background, so both corner radius
        // and elevation are needed for a rounded shadow.
        card.setElevation(AnimationUtils.dpToPx(service, 8.0f));
        TextView title = new TextView(service);
        String origin = prompt.origin;
        // A null, empty or whitespace-only origin gives the plain title; otherwise the origin is
        // formatted into the title string.
        title.setText(origin != null && !origin.trim().isEmpty() ? service.getString(R.string.confirm_title_from, origin)
                : service.getString(R.string.confirm_title));
        title.setTextSize(12.0f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(style.accentColor);
        card.addView(title);
        TextView message = new TextView(service);
        message.setText(prompt.text);
        message.setTextSize(16.0f);
        message.setTextColor(style.textPrimary);
        // With pad at 16dp this puts 8dp above the message and 4dp below it, before the hint.
        message.setPadding(0, pad / 2, 0, pad / 4);
        card.addView(message);
        TextView hint = new TextView(service);
        hint.setText(R.string.confirm_hint);
        hint.setTextSize(12.0f);
        hint.setTextColor(style.textSecondary);
        card.addView(hint);
        LinearLayout buttons = new LinearLayout(service);
        // Answers are stacked vertically and aligned to the end edge; deny comes last and uses the
        // secondary text colour, the three allow answers the accent colour.
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.END);
        buttons.addView(answer(service, style, request, R.string.confirm_allow_once, PromptChoice.ALLOW_ONCE, style.accentColor));
        buttons.addView(answer(service, style, request, R.string.confirm_allow_visual_for_task, PromptChoice.ALLOW_VISUAL, style.accentColor));
        buttons.addView(answer(service, style, request, R.string.confirm_allow_app_for_task, PromptChoice.ALLOW_APP, style.accentColor));
        buttons.addView(answer(service, style, request, R.string.confirm_deny, PromptChoice.DENY, style.textSecondary));
        card.addView(buttons);
        return card;
    }

    /**
     * Builds one bold text answer at least 44dp tall with 12dp side padding, its text vertically
     * centred at the end edge.
     */
    private static TextView answer(PhoneA11yService service, CardStyle2 style, PhonePromptRequest request, int label, PromptChoice choice, int color) {
        TextView button = new TextView(service);
        button.setText(label);
        button.setTextSize(14.0f);
        button.setTextColor(color);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        button.setMinHeight(AnimationUtils.dpToPxInt(service, 44));
        button.setPadding(AnimationUtils.dpToPxInt(service, 12), 0, AnimationUtils.dpToPxInt(service, 12), 0);
        // The listener captures request and choice, so each tap calls choose with that fixed
        // answer; a second tap calls it again.
        button.setOnClickListener(view -> request.choose(choice));
        return button;
    }
}
