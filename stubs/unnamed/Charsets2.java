/*
 * kotlin.text.Charsets under an R8 name: both fields are its UTF_8.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Charsets2 {
    public static final Charset UTF_8 = Charsets.UTF_8;
    public static final Charset charset = Charsets.UTF_8;

    private Charsets2() {
    }
}
