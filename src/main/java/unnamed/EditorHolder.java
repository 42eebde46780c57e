/*
 * The pet's ask bar: which conversation it sends to, a text field with a send button, and a line
 * for a problem. It belongs to the pet window registration in callbacks; what it sends and the
 * replies it gets go through PetOverlayController.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditorHolder extends LinearLayout {
    /** How the bar takes input: 0 typing (the only mode the bar has). */
    public static int mode;

    public final DockCallbacks callbacks;
    public final TextView targetView;
    public final AskInput input;
    public final TextView sendButton;
    public final TextView problemView;

    public EditorHolder(Context context, DockCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
        setOrientation(VERTICAL);
        int pad = AnimationUtils.dpToPxInt(context, 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AnimationUtils.dpToPx(context, 20.0f));
        background.setColor(0xF2FFFFFF);
        setBackground(background);

        TextView target = new TextView(context);
        target.setTextSize(12.0f);
        target.setTextColor(0xFF5F6573);
        target.setMaxLines(1);
        target.setEllipsize(TextUtils.TruncateAt.END);
        this.targetView = target;
        addView(target);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        AskInput field = new AskInput(context);
        field.setTextSize(15.0f);
        field.setMaxLines(4);
        field.setImeOptions(EditorInfo.IME_ACTION_SEND);
        field.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                PetOverlayController.submitAsk(this);
                return true;
            }
            return false;
        });
        field.addTextChangedListener(new ActionTextWatcher(0, this));
        this.input = field;
        row.addView(field, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView send = new TextView(context);
        send.setText("\u27a4");
        send.setTextSize(18.0f);
        send.setTextColor(0xFF3559E0);
        send.setPadding(pad, 0, 0, 0);
        send.setOnClickListener(view -> PetOverlayController.submitAsk(this));
        this.sendButton = send;
        row.addView(send);
        addView(row, new LinearLayout.LayoutParams(-1, -2));

        TextView problem = new TextView(context);
        problem.setTextSize(12.0f);
        problem.setTextColor(0xFFD93025);
        problem.setVisibility(View.GONE);
        this.problemView = problem;
        addView(problem);
        onTextEdited();
    }

    public final AskInput getInput() {
        return this.input;
    }

    /** An edit clears a problem the app did not report and refreshes the send button. */
    public final void onTextEdited() {
        if (this.problemView.getVisibility() == View.VISIBLE && this.problemView.getTag() != Boolean.TRUE) {
            showProblem(null, false);
        }
        CharSequence text = this.input.getText();
        this.sendButton.setEnabled(text != null && !TextUtils.isEmpty(text.toString().trim()));
    }

    /** Shows a problem line, or hides it for null; fromApp marks a problem the app reported. */
    public final void showProblem(String problem, boolean fromApp) {
        this.problemView.setText(problem == null ? "" : problem);
        this.problemView.setTag(fromApp);
        this.problemView.setVisibility(problem == null ? View.GONE : View.VISIBLE);
    }
}
