package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;

import io.github.taldafen.dsh_app.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * dsh/pdf: requests run off the main thread and come back as a reply or the error "pdf". (Robolectric
 * plays no PdfRenderer, so only the way to it and back is run here.)
 */
@RunWith(RobolectricTestRunner.class)
public final class PdfTest {
    @Test
    public void unreadableDocumentIsAnError() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/pdf pages: error pdf /nonexistent.pdf (No such file or directory)",
                side.run("call dsh/pdf pages {\"path\": \"/nonexistent.pdf\"}"));
        assertEquals("reply dsh/pdf render: error pdf  (No such file or directory)",
                side.run("call dsh/pdf render {\"page\": 2}"));
        assertEquals("reply dsh/pdf thumbnail: notImplemented", side.run("call dsh/pdf thumbnail"));
    }
}
