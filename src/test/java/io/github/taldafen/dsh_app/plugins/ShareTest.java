/*
 * Tests the share flow: an incoming share intent's text and stream URIs are copied into files, and
 * the result is held until Dart calls ready. After ready, each share is sent to Dart as a "share"
 * call as soon as it is copied. DartSide registers a Dart-side handler for the channel, delivers
 * intents to MainActivity and collects the calls Dart receives.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** dsh/share: a share intent is copied into the cache and reaches Dart as "share" once Dart is ready. */
@RunWith(RobolectricTestRunner.class)
public final class ShareTest {
    @Test
    public void shareReachesDartAfterReady() throws Exception {
        DartSide side = new DartSide();
        // Without a handler on dsh/share there would be nothing on the Dart side to receive the
        // share call.
        side.run("handle dsh/share");
        Uri doc = Uri.parse("content://com.example.docs/item/report");
        // The resolver shadow serves three bytes of 7 for this URI, so the copy can be checked
        // byte for byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(new byte[]{7, 7, 7}));
        // The text has surrounding spaces to show they are trimmed, and an empty action with a
        // text/plain type.
        Intent share = new Intent("").setType("text/plain").putExtra(Intent.EXTRA_STREAM, doc).putExtra(Intent.EXTRA_TEXT, " look ");
        side.deliver(MainActivity.class, share);
        // copied, but kept until Dart is ready
        assertEquals("", side.next(1000));

        String ready = side.run("call dsh/share ready");
        // The held share may be sent during the ready call or just after it, so the test waits up
        // to 10000 ms for it only if it is not already in the output.
        if (!ready.contains("called")) {
            ready += side.next(10000);
        }
        JSONObject call = new JSONObject(ready.substring(ready.indexOf('{')));
        assertEquals("look", call.getString("text"));
        JSONObject file = call.getJSONArray("files").getJSONObject(0);
        // The copy is named report.txt although the URI ends in "report", and its size is the
        // three bytes served.
        assertEquals("report.txt", file.getString("name"));
        assertEquals(3, file.getLong("size"));
        assertEquals(Arrays.toString(new byte[]{7, 7, 7}), Arrays.toString(Files.readAllBytes(new File(file.getString("path")).toPath())));

        // once ready, a share goes to Dart as soon as it is copied
        side.deliver(MainActivity.class, new Intent("").putExtra(Intent.EXTRA_TEXT, "again"));
        // With ready already called, the new share reaches Dart without another ready.
        assertTrue(side.next(10000).contains("called dsh/share share: {\"text\":\"again\""));
    }

    @Test
    public void skipsOwnAndNonContentUris() throws Exception {
        DartSide side = new DartSide();
        side.run("handle dsh/share");
        side.run("call dsh/share ready");
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
                Uri.parse("content://io.github.taldafen.dsh_app.files/cache/x.png"), Uri.fromFile(new File("/etc/hosts"))));
        side.deliver(MainActivity.class, new Intent("").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        String out = side.next(10000);
        // Both show up under skipped with a null name and the reason "unreadable", and files stays
        // empty.
        assertTrue(out, out.contains("\"files\":[],\"skipped\":[{\"name\":null,\"reason\":\"unreadable\"},{\"name\":null,\"reason\":\"unreadable\"}]"));
    }
}
