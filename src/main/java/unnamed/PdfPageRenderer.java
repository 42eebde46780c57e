/*
 * Serves two PDF requests selected by mode. Mode 0 lists each page's width and height. The other
 * mode renders one page to PNG bytes. Both read the document "path" argument from the call,
 * defaulting to an empty string, and open it through the supplied opener. Every page, bitmap and
 * stream is released on both the success and the failure path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PdfPageRenderer implements Function1 {
    public final int mode;
    public final MethodCall args;

    @Override
    public final Object invoke(Object obj) {
        // Checked exceptions from closing the stream are passed on without being declared.
        try {
            switch (mode) {
                case 0: {
                    PdfDocumentOpener opener = (PdfDocumentOpener) obj;
                    String str = (String) args.argument("path");
                    if (str == null) {
                        str = "";
                    }
                    PdfRenderer pdfRenderer = opener.open(str);
                    IntRange intRange = Clamp.until(0, pdfRenderer.getPageCount());
                    ArrayList arrayList = new ArrayList<>(CollectionCopier.sizeOrDefault(intRange));
                    // Each page is closed before the next is opened, since PdfRenderer allows only
                    // one open page at a time.
                    Iterator it = intRange.iterator();
                    while (it.hasNext()) {
                        PdfRenderer.Page page = pdfRenderer.openPage((Integer) it.next());
                        Map map;
                        try {
                            map = MapsKt.mapOf(new Pair("width", Integer.valueOf(page.getWidth())), new Pair("height", Integer.valueOf(page.getHeight())));
                        } catch (Throwable th) {
                            Closeables.closeFinally(page, th);
                            throw th;
                        }
                        Closeables.closeFinally(page, null);
                        arrayList.add(map);
                    }
                    return arrayList;
                }
                default: {
                    PdfDocumentOpener opener = (PdfDocumentOpener) obj;
                    String str = (String) args.argument("path");
                    if (str == null) {
                        str = "";
                    }
                    Integer num = (Integer) args.argument("page");
                    // A missing page number means the first page; a missing width means 1080,
                    // which is then clamped to 64..2400.
                    int intValue = num != null ? num.intValue() : 0;
                    Integer num2 = (Integer) args.argument("width");
                    final int clamp = Clamp.clamp(num2 != null ? num2.intValue() : 1080, 64, 2400);
                    final PdfRenderer.Page openPage = opener.open(str).openPage(intValue);
                    byte[] byteArray;
                    try {
                        // The product is taken in long so wide pages cannot overflow int. Example:
                        // width 1080 on a 612x792 page gives 855360/612 = 1397 pixels high.
                        long height = (long) clamp * openPage.getHeight();
                        int width = openPage.getWidth();
                        // A zero page width is treated as 1 to avoid dividing by zero, and the
                        // height is clamped to 1..4800.
                        final Bitmap createBitmap = Bitmap.createBitmap(clamp, Clamp.clamp((int) (height / (width < 1 ? 1 : width)), 1, 4800), Bitmap.Config.ARGB_8888);
                        try {
                            // Fills the bitmap with opaque white so transparent page areas do not
                            // come out transparent in the PNG.
                            createBitmap.eraseColor(-1);
                            // Mode 1 is PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY, with no clip and
                            // no transform.
                            openPage.render(createBitmap, null, null, 1);
                            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            try {
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byteArray = byteArrayOutputStream.toByteArray();
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(byteArrayOutputStream, th);
                                throw th;
                            }
                            byteArrayOutputStream.close();
                        } catch (Throwable th) {
                            // Recycled on failure here and on success below, so the native pixels
                            // are freed either way.
                            createBitmap.recycle();
                            throw th;
                        }
                        createBitmap.recycle();
                    } catch (Throwable th) {
                        Closeables.closeFinally(openPage, th);
                        throw th;
                    }
                    Closeables.closeFinally(openPage, null);
                    return byteArray;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable leaves unchanged whether or not it is
     * checked; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public PdfPageRenderer(MethodCall methodCall, int i) {
        this.mode = i;
        this.args = methodCall;
    }
}
