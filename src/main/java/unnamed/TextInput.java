/*
 * Sends text into the focused field through the accessibility service's input connection: the text
 * replaces the selection and the cursor ends after it.
 */
package unnamed;

import android.accessibilityservice.InputMethod;
import android.view.inputmethod.TextAttribute;

public final class TextInput {
    private TextInput() {
    }

    public static void commit(InputMethod.AccessibilityInputConnection connection, String text) {
        connection.commitText(text, 1, new TextAttribute.Builder().build());
    }
}
