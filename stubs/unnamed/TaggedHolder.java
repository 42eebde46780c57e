/*
 * Stand-in for androidx.webkit's WebkitToCompatConverter (AndroidX webkit isn't served): the converter
 * from platform WebView objects to their compat forms, over the WebView APK's boundary converter. kind
 * is the merged constructor's tag.
 */
package unnamed;

public final class TaggedHolder {
    public final Object boundaryConverter;

    public TaggedHolder(int kind, Object boundaryConverter) {
        this.boundaryConverter = boundaryConverter;
    }
}
