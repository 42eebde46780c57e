/*
 * Checks SelfUpdatePolicy's two rules. interpretOutput turns pm's text, whether it was read to the
 * end, and its exit code (which may be null) into a receipt. copyVerified copies a stream while
 * checking its length and its SHA-256.
 */
package io.github.taldafen.dsh_app.update.privileged;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The rules an install's receipt rests on: how pm's answer reads, and the checked copy of the APK. */
public final class SelfUpdatePolicyTest {
    @Test
    public void pmAnswers() {
        // "Success" in the text, a full read and exit 0 give a success receipt with no code.
        assertEquals(new SelfUpdateReceipt("success", null), SelfUpdatePolicy.INSTANCE.interpretOutput("Performing Streamed Install\nSuccess\n", true, 0));
        // The code inside "Failure [...]" is kept up to the colon. Insufficient storage gets its
        // own status, and a null exit code does not stop a failure being read.
        assertEquals(new SelfUpdateReceipt("failed", "INSTALL_FAILED_VERSION_DOWNGRADE"),
                SelfUpdatePolicy.INSTANCE.interpretOutput("Failure [INSTALL_FAILED_VERSION_DOWNGRADE: old]\n", true, 1));
        assertEquals(new SelfUpdateReceipt("storage", "INSTALL_FAILED_INSUFFICIENT_STORAGE"),
                SelfUpdatePolicy.INSTANCE.interpretOutput("Failure [INSTALL_FAILED_INSUFFICIENT_STORAGE]", true, null));
        // a cut-short answer, a Success with a failed exit, or no answer leave the outcome unknown
        assertEquals(SelfUpdatePolicy.INSTANCE.unknown(), SelfUpdatePolicy.INSTANCE.interpretOutput("Success\n", false, 0));
        assertEquals(SelfUpdatePolicy.INSTANCE.unknown(), SelfUpdatePolicy.INSTANCE.interpretOutput("Success\n", true, 1));
        assertEquals(SelfUpdatePolicy.INSTANCE.unknown(), SelfUpdatePolicy.INSTANCE.interpretOutput("", true, null));
    }

    /**
     * Returns "copied" or the code of the SelfUpdateException thrown; any other exception fails
     * the cast and so the test.
     */
    private static String copy(byte[] bytes, long size, String sha256) {
        try {
            SelfUpdatePolicy.INSTANCE.copyVerified(new ByteArrayInputStream(bytes), new ByteArrayOutputStream(), size, sha256);
            return "copied";
        } catch (Exception e) {
            return ((SelfUpdateException) e).getCode();
        }
    }

    @Test
    public void copyChecksSizeAndDigest() {
        String abc = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"; // SHA-256 of "abc"
        // The upper-case digest still matches, so the digest compare ignores case.
        assertEquals("copied", copy("abc".getBytes(), 3, abc.toUpperCase()));
        // The digest does not match either, but the error is sizeMismatch for both the long and
        // the short input.
        assertEquals("sizeMismatch", copy("abcd".getBytes(), 3, abc));
        assertEquals("sizeMismatch", copy("ab".getBytes(), 3, abc));
        assertEquals("digestMismatch", copy("abd".getBytes(), 3, abc));
        // A digest that isn't 64 hex characters is refused as invalidArguments.
        assertEquals("invalidArguments", copy("abc".getBytes(), 3, "abc"));
    }
}
