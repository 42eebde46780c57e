/*
 * Opens PDF documents for one PdfPageRenderer request and keeps them open until the request is done:
 * close() then closes every renderer and file it opened.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class PdfDocumentOpener implements Closeable {
    public final ArrayList<AutoCloseable> opened = new ArrayList<>();

    public final PdfRenderer open(String path) throws IOException {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        opened.add(descriptor);
        PdfRenderer renderer = new PdfRenderer(descriptor);
        opened.add(0, renderer);
        return renderer;
    }

    @Override
    public final void close() {
        for (AutoCloseable closeable : opened) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
        opened.clear();
    }
}
