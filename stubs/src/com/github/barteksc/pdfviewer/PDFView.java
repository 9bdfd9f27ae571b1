/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer; the library is served
 * by no registry here): fromUri(..) returns a Configurator, and its load() renders the document's
 * pages (file or content URIs) with the platform PdfRenderer into a vertical scroll of images; without
 * a native renderer it still opens the file and counts its pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    private final LinearLayout mPages;
    private Uri mUri;
    private int mPageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        ScrollView scroll = new ScrollView(context);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mPages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public Uri getUri() {
        return mUri;
    }

    public int getPageCount() {
        return mPageCount;
    }

    private void load(Uri uri) {
        mUri = uri;
        mPages.removeAllViews();
        mPageCount = 0;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            mPageCount = renderer.getPageCount();
            for (int i = 0; i < mPageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    mPages.addView(image);
                }
            }
        } catch (Exception | LinkageError e) {
            // no native renderer (e.g. on a desktop JVM): count the document's page objects instead
            mPageCount = countPages(uri);
            Log.e(TAG, "cannot render " + uri + ", " + mPageCount + " pages", e);
        }
    }

    /** The number of "/Type /Page" objects of the file, 0 if it cannot be read. */
    private int countPages(Uri uri) {
        try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                    .matcher(new String(out.toByteArray(), "ISO-8859-1"));
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    public class Configurator {
        private final Uri uri;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public void load() {
            PDFView.this.load(uri);
        }
    }
}
