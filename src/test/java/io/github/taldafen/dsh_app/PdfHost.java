package io.github.taldafen.dsh_app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's PDF engine (PdfRenderer's native side, not on this machine) for the start command: the
 * document is read and its pages measured and rendered by Apache PDFBox, into the bitmap handed in.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class PdfHost {
    private PDDocument document;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getNumPages() {
        return document.getNumberOfPages();
    }

    /** The page's size in points as it shows, turned by its rotation. */
    private float[] size(int index) {
        PDPage page = document.getPage(index);
        float w = page.getCropBox().getWidth();
        float h = page.getCropBox().getHeight();
        return page.getRotation() % 180 == 0 ? new float[]{w, h} : new float[]{h, w};
    }

    @Implementation
    protected int getPageWidth(int index) {
        return (int) size(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return (int) size(index)[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    /** Draws the page over the bitmap's pixels: by the transform, or without one scaled to fill the bitmap; inside the clip. */
    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean print)
            throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = page.createGraphics();
        graphics.setBackground(new Color(0, true)); // the page's own background is left transparent
        if (clip != null) {
            graphics.clipRect(clip.left, clip.top, clip.width(), clip.height());
        }
        if (transform != null) {
            float[] m = new float[9];
            transform.getValues(m);
            graphics.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
                    m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
        } else {
            float[] size = size(index);
            graphics.scale(width / size[0], height / size[1]);
        }
        new PDFRenderer(document).renderPageToGraphics(index, graphics, 1f);
        graphics.dispose();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        graphics = image.createGraphics();
        graphics.drawImage(page, 0, 0, null);
        graphics.dispose();
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void ensurePdfDestroyed() throws IOException {
        if (document != null) {
            document.close();
        }
    }
}
