/*
 * One file of a selection: the handle Dart reads it by, its URI, name, size (when known) and media type,
 * and the stream a read continues from (until the file is exhausted).
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;

public final class FrameEntry {
    public final String handle;
    public final Uri uri;
    public final String name;
    public final Long size;
    public final String mediaType;
    public FileInputStream stream;
    public boolean exhausted;

    public FrameEntry(String handle, Uri uri, String name, Long size, String mediaType) {
        this.handle = handle;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.mediaType = mediaType;
    }
}
