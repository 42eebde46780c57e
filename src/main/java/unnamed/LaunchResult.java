/*
 * What a phone tool returns: text for the model, whether it is an error, and optionally an image
 * with its MIME type. holder, when set, lets one CompletionToken claim the result (owner).
 */
package unnamed;

public final class LaunchResult {
    public final String text;
    public final boolean isError;
    public final byte[] image;
    public final String mimeType;
    public OwnershipSlot holder;
    public volatile Object owner;

    public LaunchResult(String text, boolean isError, byte[] image, String mimeType) {
        this.text = text;
        this.isError = isError;
        this.image = image;
        this.mimeType = mimeType;
    }

    /** Kotlin's default-argument form: bit 4 leaves image out, bit 8 the MIME type. */
    public LaunchResult(String text, boolean isError, int mask) {
        this(text, isError, null, null);
    }
}
