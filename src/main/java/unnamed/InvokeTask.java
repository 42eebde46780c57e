/*
 * Applies an asynchronous reply to the pet overlay's ask bar or to an island renderer, depending
 * on kind. The generation is a snapshot taken when the request was made. Kinds 1 and 0 drop the
 * reply unless the matching PetOverlayController counter still equals it and askBar is still the
 * same editor, so answers to superseded requests never touch the current UI. Kind 1 inserts
 * returned text into the input or shows a problem, and kind 0 rebuilds the ask state from a reply
 * map and rebinds the bar. Any other kind treats the reply as a crashed flag and posts a
 * RenderGoneTask. invoke always returns Unit.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.util.Log;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class InvokeTask implements Function1 {
    public final int kind;

    /**
     * In the ask branches this is compared against a counter to detect stale replies. In the
     * default branch it is passed on and logged as the island identifier.
     */
    public final long generation;

    public final Object target;

    public InvokeTask(final int kind, final long generation, final Object target) {
        this.kind = kind;
        this.generation = generation;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        final long generation = this.generation;
        switch (this.kind) {
            case 1: {
                final EditorHolder editorHolder = (EditorHolder) this.target;
                // companionCounter guards this kind. A newer request bumps the counter, so replies
                // to older requests fall through and do nothing.
                if (generation == PetOverlayController.companionCounter && PetOverlayController.askBar == editorHolder) {
                    final Map map;
                    if (o instanceof Map) {
                        map = (Map) o;
                    }
                    else {
                        map = null;
                    }
                    final Object textValue = map != null ? map.get("text") : null;
                    String s;
                    if (textValue instanceof String) {
                        s = (String)textValue;
                    }
                    else {
                        s = null;
                    }
                    String trimmed;
                    if (s != null) {
                        trimmed = LineSplitter.trim(s).toString();
                    }
                    else {
                        trimmed = null;
                    }
                    // Blank text after trimming, or a reply that is not a map, takes the problem
                    // path instead of inserting anything.
                    if (trimmed != null && trimmed.length() != 0) {
                        final int mode = EditorHolder.mode;
                        // Any earlier problem message is cleared before the new text is inserted.
                        editorHolder.showProblem((String)null, false);
                        final AskInput input = editorHolder.input;
                        if (trimmed.length() != 0) {
                            final Editable editable = input.getText();
                            if (editable != null) {
                                // Inserts at the selection end, clamped into [0, length]. With no
                                // selection, Android reports -1, which clamps to 0, so the text
                                // goes at the start.
                                final int cursor = RangesKt.coerceIn(input.getSelectionEnd(), 0, editable.length());
                                char before;
                                if (cursor > 0) {
                                    before = editable.charAt(cursor - 1);
                                }
                                else {
                                    before = ' ';
                                }
                                // Separate the inserted text from a preceding word with a space,
                                // except next to whitespace or CJK characters.
                                String separator;
                                // Adds a space only when the preceding character is non-whitespace
                                // below U+2E80 and the inserted text also starts below U+2E80. For
                                // example, "hello" + "world" gives "hello world", while text next
                                // to CJK characters gets no space.
                                if (cursor > 0 && !CharsKt.isWhitespace(before) && before < '\u2e80') {
                                    if (trimmed.length() == 0) {
                                        throw new NoSuchElementException("Char sequence is empty.");
                                    }
                                    if (trimmed.charAt(0) < '\u2e80') {
                                        separator = " ";
                                    }
                                    else {
                                        separator = "";
                                    }
                                }
                                else {
                                    separator = "";
                                }
                                editable.insert(cursor, separator.concat(trimmed));
                            }
                        }
                    }
                    else {
                        final Object problemValue = map != null ? map.get("problem") : null;
                        String problem;
                        if (problemValue instanceof String) {
                            problem = (String)problemValue;
                        }
                        else {
                            problem = null;
                        }
                        // Without a problem string from the reply, a localized default message is
                        // shown instead. The app context must already be set, or this throws.
                        if (problem == null) {
                            final Context app = PetOverlayController.appContext;
                            if (app == null) {
                                Checks.uninitialized("app");
                                throw null;
                            }
                            problem = ResourceStrings.getString(app, 2131624166);
                        }
                        // The second argument is true only when the reply itself supplied a
                        // non-null "problem" value.
                        editorHolder.showProblem(problem, (map != null ? map.get("problem") : null) != null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final EditorHolder editorHolder = (EditorHolder) this.target;
                // sessionCounter guards this kind, with the same staleness rule as kind 1.
                if (generation == PetOverlayController.sessionCounter && PetOverlayController.askBar == editorHolder) {
                    final Map map;
                    if (o instanceof Map) {
                        map = (Map) o;
                    }
                    else {
                        map = null;
                    }
                    AskTarget askTarget = null;
                    if (map != null) {
                        final Object offerValue = map.get("offer");
                        Number offerNumber;
                        if (offerValue instanceof Number) {
                            offerNumber = (Number)offerValue;
                        }
                        else {
                            offerNumber = null;
                        }
                        Long offer;
                        if (offerNumber != null) {
                            offer = Long.valueOf(offerNumber.longValue());
                        }
                        else {
                            offer = null;
                        }
                        final AskCandidate currentValue = MapAccess.candidateFrom(map.get("current"));
                        AskCandidate current;
                        // The current candidate is kept only if it has an id; an id-less candidate
                        // is treated as no current value.
                        if (currentValue != null && currentValue.id != null) {
                            current = currentValue;
                        }
                        else {
                            current = null;
                        }
                        final AskCandidate freshValue = MapAccess.candidateFrom(map.get("fresh"));
                        AskCandidate askCandidate;
                        if (freshValue != null) {
                            // The fresh candidate is copied without an id, keeping only its label
                            // and detail.
                            askCandidate = new AskCandidate(null, freshValue.label, freshValue.detail);
                        }
                        else {
                            askCandidate = null;
                        }
                        final Set options = AskOptions.supported;
                        final Object problemValue = map.get("problem");
                        // The problem text is passed through QueryOps.truncate with 40 before it
                        // is stored in the target.
                        final String problem = problemValue instanceof String ? LineSplitter.take(40, (String) problemValue) : null;
                        final Object voiceValue = map.get("voice");
                        String voiceState;
                        if (voiceValue instanceof String) {
                            voiceState = (String)voiceValue;
                        }
                        else {
                            voiceState = null;
                        }
                        String voice;
                        // Voice state is normalized: only "ready" and "missing" pass through, and
                        // anything else, including absence, becomes "off".
                        if (voiceState != null && (voiceState.equals("ready") || voiceState.equals("missing"))) {
                            voice = voiceState;
                        }
                        else {
                            voice = "off";
                        }
                        askTarget = new AskTarget(current, askCandidate, problem, voice, offer);
                    }
                    // A reply that is not a map still resets the state, to an empty target with
                    // voice off.
                    if (askTarget == null) {
                        askTarget = new AskTarget(null, null, null, "off", null);
                    }
                    // The new state is stored before bindAskBar runs, so the binding uses this
                    // reply's state.
                    PetOverlayController.askState = askTarget;
                    final PetOverlayController instance = PetOverlayController.instance;
                    PetOverlayController.bindAskBar(editorHolder);
                }
                return Unit.INSTANCE;
            }

            default: {
                final IslandRenderer renderer = (IslandRenderer) this.target;
                // The reply must be a non-null Boolean. A null reply throws NullPointerException
                // on unboxing, and another type fails the cast.
                final boolean crashed = (Boolean) o;
                Log.w("DshIslands", "renderer gone (crashed=" + crashed + ") for island " + generation);
                // Handling continues on the renderer's handler, with the island identifier and
                // crash flag passed to RenderGoneTask.
                renderer.handler.post(new RenderGoneTask(renderer, generation, crashed));
                return Unit.INSTANCE;
            }
        }
    }
}
