/*
 * Tests dsh/media: saveImage takes base64 bytes wrapped as {"$bytes": ...}, and saveVideoFile
 * takes a local file path. Both insert a MediaStore row with is_pending 1, write the content
 * through the resolver, then update is_pending to 0, and reply with the relative path of the saved
 * item. Bad input comes back as an "invalid" error: missing bytes, an image type outside the
 * gallery set, a non-video file or a relative path.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import io.github.taldafen.dsh_app.DartSide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** dsh/media: images and videos go into MediaStore as pending items and are published once written. */
@RunWith(RobolectricTestRunner.class)
public final class MediaSaveTest {
    @Test
    public void savesImageAndVideoIntoMediaStore() throws Exception {
        DartSide side = new DartSide();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), image);
        // AQID is the base64 form of bytes 1, 2, 3, which the assertion two lines down checks.
        String reply = side.run("call dsh/media saveImage {\"mime\": \"image/png\", \"bytes\": {\"$bytes\": \"AQID\"}, \"name\": \"\"}");
        // With a blank name the reply is Pictures, then digits, then .png.
        assertTrue(reply, reply.matches("reply dsh/media saveImage: Pictures\\d+\\.png"));
        assertArrayEquals(new byte[]{1, 2, 3}, image.toByteArray());
        ContentValues inserted = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", inserted.getAsString("mime_type"));
        assertEquals(1, (int) inserted.getAsInteger("is_pending"));
        // The first update flips the row to is_pending 0, which publishes the item once its bytes
        // are written.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));

        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{9, 8});
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // The video is the resolver's second insert, so it gets id 2 under video/media.
        resolver.registerOutputStream(Uri.parse("content://media/external_primary/video/media/2"), copy);
        // the name goes through the file's blanked safe-name pattern, so only the folder is sure
        String saved = side.run("call dsh/media saveVideoFile {\"path\": \"" + video.getPath() + "\", \"name\": \"\"}");
        assertTrue(saved, saved.startsWith("reply dsh/media saveVideoFile: Movies"));
        // The file's bytes were copied into the MediaStore stream.
        assertArrayEquals(new byte[]{9, 8}, copy.toByteArray());
        ContentValues videoValues = resolver.getInsertStatements().get(1).getContentValues();
        // The mime type follows the .mp4 extension.
        assertEquals("video/mp4", videoValues.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        video.delete();
    }

    @Test
    public void refusesWhatIsNoGalleryMedia() throws Exception {
        DartSide side = new DartSide();
        // Without bytes the call fails before anything is inserted.
        assertEquals("reply dsh/media saveImage: error invalid no image bytes", side.run("call dsh/media saveImage {\"mime\": \"image/png\"}"));
        // image/bmp is not among the accepted gallery types.
        assertEquals("reply dsh/media saveImage: error invalid not a gallery image type: image/bmp",
                side.run("call dsh/media saveImage {\"mime\": \"image/bmp\", \"bytes\": {\"$bytes\": \"AQ==\"}}"));
        File text = File.createTempFile("notes", ".txt");
        Files.write(text.toPath(), new byte[]{1});
        // A .txt file is refused as an unsupported video type.
        assertEquals("reply dsh/media saveVideoFile: error invalid unsupported video type",
                side.run("call dsh/media saveVideoFile {\"path\": \"" + text.getPath() + "\"}"));
        // Only absolute paths to local files are accepted.
        assertEquals("reply dsh/media saveVideoFile: error invalid a local video file is required",
                side.run("call dsh/media saveVideoFile {\"path\": \"relative.mp4\"}"));
        text.delete();
    }
}
