package io.github.taldafen.dsh_app;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's media decoder for the start command: a file named by `media` plays for the duration
 * given, a video at its size, and a video's first frame is its bytes read as grey pixels. A file
 * opened by descriptor is known by the path the descriptor opened.
 */
public final class MediaHost {
    static final Map<DataSource, int[]> sizes = new HashMap<>();

    private MediaHost() {
    }

    /** media PATH DURATION_MS [WIDTHxHEIGHT] */
    static String media(String[] p) throws Exception {
        DataSource.setFileDescriptorTransform((fd, offset) -> opened(fd));
        String path = new File(p[1]).getAbsolutePath();
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(Integer.parseInt(p[2]), 0));
        if (p.length < 4) {
            return "media " + path + ": audio, " + p[2] + " ms";
        }
        String[] size = p[3].split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        sizes.put(source, new int[]{width, height});
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length && bytes.length > 0; i++) {
            pixels[i] = 0xFF000000 | (bytes[i % bytes.length] & 0xFF) * 0x010101;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, width, 0, 0, width, height);
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        return "media " + path + ": video " + width + "x" + height + ", " + p[2] + " ms";
    }

    private static String opened(FileDescriptor fd) {
        try {
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))).toString();
        } catch (Exception e) {
            return fd.toString();
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        protected int getVideoWidth() {
            int[] size = isPrepared() ? sizes.get(getDataSource()) : null;
            return size != null ? size[0] : 0;
        }

        @Implementation
        protected int getVideoHeight() {
            int[] size = isPrepared() ? sizes.get(getDataSource()) : null;
            return size != null ? size[1] : 0;
        }
    }
}
