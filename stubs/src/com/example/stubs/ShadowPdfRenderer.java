// A stand-in for the host's PdfRenderer under Robolectric (which has none): it hands reading and drawing on to PDFBox.
package com.example.stubs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer pages;
    private boolean pageOpen;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) throw new NullPointerException("File descriptor cannot be null!");
        this.input = input;
        try {
            // Reads the whole file from its start without moving or closing the descriptor.
            FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
            ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
            while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) >= 0) { }
            document = Loader.loadPDF(bytes.array());
        } catch (IOException | RuntimeException e) {
            input.close(); // as the real renderer does when opening fails
            throw e instanceof IOException ? (IOException) e : new IOException("not a PDF", e);
        }
        pages = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        checkOpen();
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        checkOpen();
        if (pageOpen) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= document.getNumberOfPages()) throw new IllegalArgumentException("Invalid page index");
        pageOpen = true;
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Android's PdfRenderer.close throws IllegalStateException while a page is still open; this
     * stub closes the document whatever the page flag says.
     */
    @Implementation
    protected void close() throws IOException {
        checkOpen();
        document.close();
        document = null;
        input.close();
    }

    private void checkOpen() {
        if (document == null) throw new IllegalStateException("Already closed");
    }

    /** Page size in points as the host reports it: the crop box, turned by the page's rotation. */
    int[] pageSize(int index) {
        PDPage page = document.getPage(index);
        int w = Math.round(page.getCropBox().getWidth()), h = Math.round(page.getCropBox().getHeight());
        return page.getRotation() % 180 == 0 ? new int[] {w, h} : new int[] {h, w};
    }

    /** Draws the page over the bitmap's pixels; with no transform it fills the clip (or the whole bitmap). */
    void render(int index, Bitmap dest, Rect clip, Matrix transform) {
        checkOpen();
        int w = dest.getWidth(), h = dest.getHeight();
        // PDFBox clears its area first, so it draws on a transparent layer that then goes over the bitmap.
        BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = layer.createGraphics();
        try {
            g.setBackground(new Color(0, true));
            Rect area = clip != null ? clip : new Rect(0, 0, w, h);
            g.clipRect(area.left, area.top, area.width(), area.height());
            if (transform != null) {
                float[] m = new float[9];
                transform.getValues(m);
                g.transform(new AffineTransform(m[0], m[3], m[1], m[4], m[2], m[5]));
                pages.renderPageToGraphics(index, g, 1f);
            } else {
                int[] size = pageSize(index);
                g.translate(area.left, area.top);
                pages.renderPageToGraphics(index, g, area.width() / (float) size[0], area.height() / (float) size[1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + index, e);
        } finally {
            g.dispose();
        }
        int[] pixels = new int[w * h];
        dest.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        Graphics2D over = image.createGraphics();
        over.drawImage(layer, 0, 0, null);
        over.dispose();
        image.getRGB(0, 0, w, h, pixels, 0, w);
        dest.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    void pageClosed() {
        pageOpen = false;
    }
}
