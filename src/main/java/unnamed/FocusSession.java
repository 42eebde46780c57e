/*
 * A one-shot text input into a field the model chose: submitText sends the text at most once and
 * answers what the read-back shows; close gives up the field.
 */
package unnamed;

public interface FocusSession {
    ActionResult submitText(String text, BindingCheck bindingValid);

    TargetInfo getTarget();

    void close();
}
