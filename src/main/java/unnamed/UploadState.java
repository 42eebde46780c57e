/*
 * A class whose static version TextTransformer reads before it returns (kinds 20 to 22), which makes
 * the class initialize.
 */
package unnamed;

public final class UploadState {
    public static int version;
}
