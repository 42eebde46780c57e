/*
 * kotlin.text.Charsets under an R8 name: a is its UTF_8.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class oo {
    public static final Charset a = Charsets.UTF_8;

    private oo() {
    }
}
