package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import io.github.taldafen.dsh_app.DartSide;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** dsh/links: VIEW intents reach Dart as "link" once it is ready; content and file links are copied into the cache first. */
@RunWith(RobolectricTestRunner.class)
public final class LinksJobsTest {
    private static final String TRAMPOLINE = "intent io.github.taldafen.dsh_app.links.LinkTrampolineActivity android.intent.action.VIEW ";

    @Test
    public void linksReachDartOnceReady() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/links");
        // kept until Dart is ready
        assertEquals("delivered io.github.taldafen.dsh_app.links.LinkTrampolineActivity android.intent.action.VIEW"
                + "\nactivity started: android.intent.action.VIEW io.github.taldafen.dsh_app.MainActivity dshgo://open/phone-unlocks",
                side.run(TRAMPOLINE + "dshgo://open/phone-unlocks").replace("\\/", "/"));
        assertEquals("reply dsh/links ready: true\ncalled dsh/links link: {\"uri\":\"dshgo://open/phone-unlocks\"}",
                side.run("call dsh/links ready").replace("\\/", "/"));
        assertTrue(side.run(TRAMPOLINE + "https://example.com/a").replace("\\/", "/").endsWith("\ncalled dsh/links link: {\"uri\":\"https://example.com/a\"}"));
        // other schemes are not links
        assertTrue(side.run(TRAMPOLINE + "mailto:a@example.com").indexOf("called") < 0);
    }

    private static JSONObject link(DartSide side, String line) throws Exception {
        String out = side.run(line);
        out += out.contains("called") ? "" : side.next(5000);
        return new JSONObject(out.substring(out.indexOf('{')));
    }

    @Test
    public void contentLinksAreCopiedWithinFourMebibytes() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/links");
        side.run("call dsh/links ready");
        Uri small = Uri.parse("content://com.example.docs/item/plan.txt");
        Uri big = Uri.parse("content://com.example.docs/item/big.bin");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(small, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(big, new ByteArrayInputStream(new byte[4 * 1024 * 1024 + 1]));
        // the copy's name goes through the name pattern, which is blank in this build
        JSONObject copied = link(side, TRAMPOLINE + small);
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(Files.readAllBytes(new File(Uri.parse(copied.getString("uri")).getPath()).toPath())));
        assertEquals("too_large", link(side, TRAMPOLINE + big).getString("error"));
        assertEquals("unreadable", link(side, TRAMPOLINE + "content://com.example.docs/item/none").getString("error"));
        // file links are copied too, but none that reaches into the app's own storage
        File outside = File.createTempFile("shared", ".txt");
        File secret = new File(RuntimeEnvironment.getApplication().getFilesDir(), "secret.txt");
        Files.write(outside.toPath(), new byte[]{4});
        Files.write(secret.toPath(), new byte[]{5});
        assertEquals("[4]", java.util.Arrays.toString(Files.readAllBytes(new File(Uri.parse(link(side, TRAMPOLINE + Uri.fromFile(outside)).getString("uri")).getPath()).toPath())));
        assertEquals("unreadable", link(side, TRAMPOLINE + Uri.fromFile(secret)).getString("error"));
    }
}
