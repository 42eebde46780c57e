/*
 * The accessibility service's input connection to one focused field, guarded: it is ready while
 * the service's input method is still bound to that field, the text goes through it at most once
 * (submitted), start..end is the selection the text replaces, and editable is the window of the
 * field's text read when the gate was opened.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.InputMethod;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.SurroundingText;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InputGate {
    /** Characters read on each side of the cursor; TextRangeUtil accepts windows up to 4096. */
    private static final int WINDOW = 2000;

    public final AccessibilityService service;
    public final InputMethod.AccessibilityInputConnection connection;
    public final int start;
    public final int end;
    public final TextSample editable;
    public final AtomicBoolean submitted = new AtomicBoolean();
    /** The field the input method was bound to when the gate opened (each connection read is a new wrapper). */
    private final EditorInfo field;

    public InputGate(AccessibilityService service, InputMethod.AccessibilityInputConnection connection, int start,
            int end, TextSample editable) {
        this.service = service;
        this.connection = connection;
        this.start = start;
        this.end = end;
        this.editable = editable;
        InputMethod inputMethod = service.getInputMethod();
        this.field = inputMethod != null ? inputMethod.getCurrentInputEditorInfo() : null;
    }

    public final boolean isReady() {
        InputMethod inputMethod = service.getInputMethod();
        return inputMethod != null && inputMethod.getCurrentInputStarted()
                && field != null && inputMethod.getCurrentInputEditorInfo() == field;
    }

    /** The field's text around the cursor, or null when it can't be read before the deadline. */
    public final TextSample readBack(long deadlineMillis) {
        if (SystemClock.uptimeMillis() >= deadlineMillis || !isReady()) {
            return null;
        }
        SurroundingText surrounding = connection.getSurroundingText(WINDOW, WINDOW, 0);
        if (surrounding == null || SystemClock.uptimeMillis() >= deadlineMillis) {
            return null;
        }
        return new TextSample(surrounding.getSelectionStart(), surrounding.getSelectionEnd(), surrounding.getOffset(),
                surrounding.getText().toString());
    }
}
