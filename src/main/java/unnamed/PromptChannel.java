/*
 * What one prompt shows: its kind and text, the confirmation it stands for (native confirms), the
 * origin and label of a forwarded request, and handoff options. defaultsMask is Kotlin's
 * default-argument mask; the defaults are all null.
 */
package unnamed;

public final class PromptChannel {
    public final PromptKind kind;
    public final String text;
    public final ConfirmRequest spec;
    public final String origin;
    public final String label;
    public final IdleOptions options;

    public PromptChannel(PromptKind kind, String text, ConfirmRequest spec, String origin, String label,
            IdleOptions options, int defaultsMask) {
        this.kind = kind;
        this.text = text;
        this.spec = spec;
        this.origin = origin;
        this.label = label;
        this.options = options;
    }
}
