/*
 * Shows a prompt's display in the app's activity (merged lambda, kind 0): a dialog with the
 * prompt's text and one button per answer its kind allows. A tap answers through the display; the
 * callback it gives back takes the dialog down.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import io.github.taldafen.dsh_app.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityPromptLauncher implements Function1 {
    public final Activity activity;
    public final int kind;

    public ActivityPromptLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        PhonePromptRequest request = (PhonePromptRequest) value;
        PromptChannel channel = request.state.request;
        ArrayList<PromptChoice> choices = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        switch (channel.kind) {
            case NATIVE_CONFIRM:
                add(choices, labels, PromptChoice.ALLOW_ONCE, R.string.confirm_allow_once);
                if (channel.spec != null && channel.spec.allowRound) {
                    add(choices, labels, PromptChoice.ALLOW_APP, R.string.confirm_allow_app_for_task);
                }
                if (channel.spec != null && channel.spec.visualScope != null) {
                    add(choices, labels, PromptChoice.ALLOW_VISUAL, R.string.confirm_allow_visual_for_task);
                }
                add(choices, labels, PromptChoice.DENY, R.string.confirm_deny);
                add(choices, labels, PromptChoice.STOP, R.string.capsule_stop);
                break;
            case HANDOFF:
                add(choices, labels, PromptChoice.CONTINUE, R.string.handoff_done);
                add(choices, labels, PromptChoice.STOP, R.string.capsule_stop);
                break;
            default:
                add(choices, labels, PromptChoice.OPEN, R.string.bubble_action_open);
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false).setMessage(channel.text);
        if (channel.kind == PromptKind.NATIVE_CONFIRM) {
            builder.setTitle(R.string.confirm_title);
        }
        AlertDialog dialog = builder.create();
        // Buttons rather than a list: the message stays visible above them.
        int[] slots = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        if (choices.size() <= slots.length) {
            for (int i = 0; i < choices.size(); i++) {
                PromptChoice choice = choices.get(i);
                dialog.setButton(slots[i], labels.get(i), (d, which) -> request.choose(choice));
            }
        } else {
            dialog = builder.setMessage(null).setTitle(channel.text)
                    .setItems(labels.toArray(new CharSequence[0]), (d, which) -> request.choose(choices.get(which)))
                    .create();
        }
        AlertDialog shown = dialog;
        shown.show();
        Function0 hide = () -> {
            request.dismiss();
            shown.dismiss();
            return Unit.INSTANCE;
        };
        return hide;
    }

    private void add(ArrayList<PromptChoice> choices, ArrayList<CharSequence> labels, PromptChoice choice, int label) {
        choices.add(choice);
        labels.add(activity.getString(label));
    }
}
