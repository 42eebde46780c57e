/*
 * The text field of the pet's ask bar; the send action of the keyboard submits the question.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public final class AskInput extends EditText {
    public AskInput(Context context) {
        super(context);
    }
}
