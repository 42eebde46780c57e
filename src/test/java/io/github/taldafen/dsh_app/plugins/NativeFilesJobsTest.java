package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** dsh/native-files: a tapped pick opens the system picker; its result is read back in chunks. */
@RunWith(RobolectricTestRunner.class)
public final class NativeFilesJobsTest {
    static final String OWNER = "owner-token_0123456789abcdefghij";

    /** A document provider: each document is a file of its name's length in kilobytes ("a3.txt": 3 KiB). */
    public static final class Docs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "text/plain"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name", "_size"});
            c.addRow(new Object[]{uri.getLastPathSegment(), (long) file(uri).length()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        static File file(Uri uri) {
            try {
                File f = new File(System.getProperty("java.io.tmpdir"), "docs-" + uri.getLastPathSegment());
                Files.write(f.toPath(), new byte[1024 * (uri.getLastPathSegment().charAt(1) - '0')]);
                return f;
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String pick(String limits) {
        return "call dsh/native-files pick {\"userGesture\":true,\"owner\":\"" + OWNER + "\"," + limits + "}";
    }

    @Test
    public void picksAndReadsInChunks() throws Exception {
        Robolectric.setupContentProvider(Docs.class, "test.docs");
        DartSide side = new DartSide();
        assertEquals("reply dsh/native-files capabilities: {\"files\":true}", side.run("call dsh/native-files capabilities"));
        side.run("send" + pick("\"maxBytes\":100000,\"maxTotalBytes\":100000").substring(4));
        assertTrue(side.run("result ok content://test.docs/a5.txt").startsWith("result ok for android.intent.action.OPEN_DOCUMENT"));
        String picked = side.next(5000);
        JSONObject file = new JSONArray(picked.substring(picked.indexOf('['))).getJSONObject(0);
        assertEquals("a5.txt", file.getString("name"));
        assertEquals(5120, file.getInt("bytes"));
        assertEquals("text/plain", file.getString("mediaType"));
        String read = "call dsh/native-files read {\"owner\":\"" + OWNER + "\",\"handle\":\"" + file.getString("handle") + "\"}";
        // 5 KiB in one chunk
        assertEquals(5120, new JSONArray(side.run(read).replaceFirst("^[^\\[]*", "")).length());
        side.run("call dsh/native-files cancel {\"owner\":\"" + OWNER + "\"}");
        assertEquals("reply dsh/native-files read: error cancelled file selection expired", side.run(read));
    }

    @Test
    public void refusesPicksOutsideItsRules() throws Exception {
        Robolectric.setupContentProvider(Docs.class, "test.docs");
        DartSide side = new DartSide();
        assertEquals("reply dsh/native-files pick: error unavailable selection needs a foreground tap",
                side.run("call dsh/native-files pick {\"owner\":\"" + OWNER + "\"}"));
        assertEquals("reply dsh/native-files pick: error invalid invalid owner",
                side.run("call dsh/native-files pick {\"userGesture\":true,\"owner\":\"short\"}"));
        assertEquals("reply dsh/native-files pick: error invalid invalid byte budget", side.run(pick("\"maxBytes\":10")));
        // one pick at a time; a file over its limit ends the selection
        side.run("send" + pick("\"maxBytes\":2048,\"maxTotalBytes\":4096").substring(4));
        assertEquals("reply dsh/native-files pick: error busy a file selection is already active", side.run(pick("\"maxBytes\":10,\"maxTotalBytes\":10")));
        side.run("result ok content://test.docs/a3.txt");
        assertEquals("\nreply dsh/native-files pick: error too-large too-large", side.next(5000));
        // more files than allowed
        side = new DartSide();
        side.run("send" + pick("\"maxBytes\":9999,\"maxTotalBytes\":9999").substring(4));
        assertEquals("result ok for android.intent.action.OPEN_DOCUMENT\nreply dsh/native-files pick: error too-large too many selected files",
                side.run("result ok content://test.docs/a1.txt content://test.docs/a2.txt"));
    }

    /** A selection that ended (the picker cancelled) leaves the plugin ready for the next pick, once its cleanup ran. */
    @Test
    public void picksAgainAfterASelectionEnded() throws Exception {
        DartSide side = new DartSide();
        String send = "send" + pick("\"maxBytes\":100,\"maxTotalBytes\":100").substring(4);
        side.run(send);
        assertEquals("result cancel for android.intent.action.OPEN_DOCUMENT\nreply dsh/native-files pick: null", side.run("result cancel"));
        side.run("wait 200");
        assertEquals("sent dsh/native-files pick\nactivity started: android.intent.action.OPEN_DOCUMENT", side.run(send));
    }
}
