/*
 * Shows each page of an open PdfRenderer as a full-width bitmap in a RecyclerView. Binding a
 * position first asks the LRU cache and renders the page only on a miss, then stores the result.
 * getItemCount reads the page count from the same renderer, so the renderer must stay open while
 * the adapter is attached. release recycles every cached bitmap and empties the cache, so later
 * binds render again.
 */
package com.fensadex.ycai.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

/**
 * Renders each page into a bitmap at screen width and caches it by position until release(), or
 * until it is the least recently used one past the cache's size.
 */
public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageViewHolder> {
   private final PdfRenderer pdfRenderer;
    private final Context context;
    /**
     * Holds at most an eighth of the app's memory, counted in kilobytes; a page dropped from it is
     * rendered again when bound.
     */
    private final LruCache<Integer, Bitmap> bitmapCache = new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(Integer position, Bitmap bitmap) {
            // Example: a 1080 by 1527 ARGB_8888 page takes 6,596,640 bytes, counted as 6442. A 256
            // MB heap gives a limit of 32768, so about five such pages fit.
            return bitmap.getByteCount() / 1024;
        }
    };

    public PdfPageAdapter(Context context, PdfRenderer pdfRenderer) {
        // The application context keeps the adapter from holding on to an activity; here it is
        // used only for display metrics.
        this.context = context.getApplicationContext(); // 使用 Application 上下文
        this.pdfRenderer = pdfRenderer;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_page, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        Bitmap pageBitmap = bitmapCache.get(position);
        if (pageBitmap != null) {
            holder.imageView.setImageBitmap(pageBitmap);
            return;
        }

        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering, before another bind opens the next one.
        PdfRenderer.Page page = pdfRenderer.openPage(position);

        // 比例缩放计算

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int pdfWidth = page.getWidth();
        int pdfHeight = page.getHeight();
        // Example: a screen 1080 px wide and a page 612 by 792 points give a scale of about 1.7647
        // and a bitmap about 1080 by 1397.
        float scale = (float) screenWidth / pdfWidth;
        int scaledWidth = (int) (pdfWidth * scale);
        int scaledHeight = (int) (pdfHeight * scale);

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Rect destRect = new Rect(0, 0, pdfWidth, pdfHeight);
        // With a null clip and a null transform, the page is drawn stretched over the whole
        // bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();

        holder.imageView.setImageBitmap(bitmap);
        bitmapCache.put(position, bitmap); // 缓存 Bitmap
    }

    @Override
    public int getItemCount() {
        return pdfRenderer.getPageCount();
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewPage);
        }
    }

    public void release() {
        for (Bitmap bitmap : bitmapCache.snapshot().values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle(); // 释放 Bitmap
            }
        }
        bitmapCache.evictAll(); // 清空缓存
    }
}
