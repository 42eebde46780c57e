/*
 * The content a share intent points to: its stream extra (one URI or a list) and the URIs of its clip
 * data, each once, in that order.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ShareUris {
    private ShareUris() {
    }

    public static List fromIntent(Intent intent) {
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        Parcelable single = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (single instanceof Uri) {
            uris.add((Uri) single);
        } else {
            ArrayList<Parcelable> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) {
                for (Parcelable item : list) {
                    if (item instanceof Uri) {
                        uris.add((Uri) item);
                    }
                }
            }
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        return new ArrayList<>(uris);
    }
}
