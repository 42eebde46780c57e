/*
 * kotlin.text.Charsets under an R8 name: DEFAULT is its UTF_8.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Encodings {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private Encodings() {
    }
}
