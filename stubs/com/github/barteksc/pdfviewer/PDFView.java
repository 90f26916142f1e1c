package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer), served by no reachable
 * registry. The renderer is not rebuilt: load() reads the document, counts its page objects
 * ("/Type /Page") and reports the count through the render callback; getPageCount() gives it too.
 * A document that can't be read is logged and reports nothing.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri, null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream);
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Zoom is not rebuilt.
     */
    public void fitToWidth(int page) {
    }

    public interface OnRenderListener {
        void onInitiallyRendered(int nbPages);
    }

    /**
     * Display options are not rebuilt; only the document and the render callback count.
     */
    public class Configurator {
        private final Uri mUri;
        private final InputStream mStream;
        private OnRenderListener mOnRenderListener;

        private Configurator(Uri uri, InputStream stream) {
            mUri = uri;
            mStream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            mOnRenderListener = onRenderListener;
            return this;
        }

        public void load() {
            try (InputStream in = mUri != null ? getContext().getContentResolver().openInputStream(mUri) : mStream) {
                Matcher matcher = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                mPageCount = 0;
                while (matcher.find()) {
                    mPageCount++;
                }
            } catch (IOException e) {
                Log.e("PDFView", "load failed", e);
                return;
            }
            mOnRenderListener.onInitiallyRendered(mPageCount);
        }
    }
}
