/*
 * Turns views into bitmaps and stacks a header, a list of left- or right-aligned content bitmaps
 * and a footer into one tall image on a light background. It also encodes a bitmap as single-line
 * PNG Base64 and writes Base64 image data into the shared Pictures collection. All methods are
 * static and share no state. saveImageToGallery accepts two input forms: Base64 text with no
 * data-URL prefix, which is what bitmapToBase64 returns, and the same text behind a PNG data-URL
 * prefix.
 */
package com.fensadex.ycai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.fensadex.ycai.entity.PositionedBitmap;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageSaver {

    /**
     * 将View渲染为高清Bitmap
     */
    public static Bitmap viewToBitmap(android.view.View view) {
        // 1. 强制重新测量，使用固定宽度避免偏移
        view.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
        );

        // 2. 获取实际测量出来的高度
        int width = view.getMeasuredWidth();
        // Width is capped at 1080 pixels by the AT_MOST spec while height is UNSPECIFIED, so the
        // measured height is the view's full content height, not the screen's.
        int height = view.getMeasuredHeight();

        // 3. 重新设置布局位置
        view.layout(0, 0, width, height);

        // 4. 创建位图并绘制
        if (width != 0 && height != 0) {
            // Both sizes must be non-zero because Bitmap.createBitmap throws on a zero dimension,
            // so an empty view yields null instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Unlike viewToBitmap, this forces the width to exactly the given value and has no zero-size
     * guard, so a view measuring zero height makes Bitmap.createBitmap throw.
     */
    public static Bitmap createBitmapFromView(View view, int width) {
        // 1. 设定固定宽度，高度自适应
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // Layout must follow measure and come before draw, otherwise the view and its children
        // have no bounds to draw into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 合并聊天图片
     *
     * @param header    分享标题
     * @param imageList 聊天内容图片
     * @param footer    分享底部
     */
    public static Bitmap mergeBitmapsWithHeaderFooter(Bitmap header, List<PositionedBitmap> imageList, Bitmap footer) {
        // A null or empty list returns null even when a header and footer are given.
        if (imageList == null || imageList.isEmpty()) {
            return null;
        }
        int contentWidth = 0;// 内容总宽度
        int contentHeight = 0;// 内容总高度
        // Spacing is 10 dp rounded to pixels from the system display density: at density 3.0 it is
        // 30 px, and at 2.75 it is 27.5 + 0.5 = 28 px.
        int spacing = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

        // 1. 测量所有图片的总宽度和总高度
        for (PositionedBitmap item : imageList) {
            Bitmap bitmap = item.bitmap;
            contentWidth = Math.max(contentWidth, bitmap.getWidth());
            // Every item adds its spacing, including the last, so a gap also sits before the
            // footer. For example, items 200 and 300 high with spacing 30, header 100 and footer
            // 80 give 200+30+300+30+100+80 = 740 px.
            contentHeight += bitmap.getHeight() + spacing;
        }

        // 2. 计算最终图片的尺寸
        if (header != null) {
            contentWidth = Math.max(contentWidth, header.getWidth());
            contentHeight += header.getHeight();
        }
        if (footer != null) {
            contentWidth = Math.max(contentWidth, footer.getWidth());
            contentHeight += footer.getHeight();
        }

        // 3. 创建最终 Bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        // The fill shows through the gaps and beside any bitmap narrower than the widest one.
        canvas.drawColor(Color.parseColor("#EEF0F6"));

        int currentY = 0;

        // 4. 绘制 Header
        if (header != null) {
            // Header and footer are centred with integer division: a canvas 1080 wide and a header
            // 1000 wide give x = 40.
            int x = (contentWidth - header.getWidth()) / 2;
            canvas.drawBitmap(header, x, 0, null);
            currentY = header.getHeight();
        }

        // 5. 绘制内容图片
        for (PositionedBitmap item : imageList) {
            Bitmap bitmap = item.bitmap;
            int x = 0;

            // 判断是否右侧对齐
            if (item.isRight) {
                // Right-aligned items sit flush with the right edge: a canvas 1080 wide and a
                // bitmap 800 wide give x = 280. All other items start at x = 0.
                x = contentWidth - bitmap.getWidth();
            } else {
                x = 0; // 左侧对齐
            }
            canvas.drawBitmap(bitmap, x, currentY, null);
            // This advances by the same height plus spacing used when measuring, so drawing fills
            // exactly the computed canvas height.
            currentY += bitmap.getHeight() + spacing;
        }

        // 6. 绘制 Footer
        if (footer != null) {
            int x = (contentWidth - footer.getWidth()) / 2;
            canvas.drawBitmap(footer, x, currentY, null);
        }

        return finalBitmap;
    }


    /**
     * 将 Bitmap 以 PNG 格式转换为 Base64 字符串
     *
     * @param bitmap 原始图片
     * @return 纯净的 Base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; NO_WRAP keeps the output free
        // of line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    /**
     * 将 Base64 格式的图片数据保存到系统相册。
     * 该方法兼容新旧版本的 Android 系统。
     *
     * @param context Context 上下文，用于访问 ContentResolver。
     * @param base64Data 包含 Base64 编码图片数据的字符串。
     * @param filename 要保存的文件名，应包含扩展名（如 "my_image.jpg"）。
     *
     * @return 如果图片成功保存并添加到系统相册，则返回 true；否则返回 false
     */
    public static boolean saveImageToGallery(Context context, String base64Data, String filename) {
        try {
            // 1. 从 Base64 字符串中提取图片数据并转换为 Bitmap
            byte[] imageBytes = Base64.decode(base64Data.replace("data:image/png;base64,", ""), android.util.Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            // The MIME type comes from the filename suffix alone, compared case-sensitively: only
            // a name ending in .png counts as PNG, and anything else is treated as JPEG.
            String mimeType = "image/jpeg";
            if (filename.endsWith(".png")) {
                mimeType = "image/png";
            }

            // 2. 根据 Android 版本选择不同的保存策略
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 适用于 Android 9 (Pie) 及以下版本
                // 这种方法相对简单，但已弃用。
                // MediaStore.Images.Media.insertImage() 方法会自动处理文件保存和相册扫描。
                return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, filename, "Image saved from Base64") != null;
            } else {
                // 适用于 Android 10 (Q) 及以上版本
                // 使用 Scoped Storage API 确保兼容性
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                // On Android 10 and later the image goes into the Pictures/MyApp folder of shared
                // storage, and DISPLAY_NAME sets the file name shown there.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp"); // 文件将保存在 /Pictures/MyApp 目录下

                ContentResolver resolver = context.getContentResolver();
                // insert creates the MediaStore row first and returns its Uri. If it returns null,
                // the method falls through to return false.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (imageUri != null) {
                    try (OutputStream out = resolver.openOutputStream(imageUri)) {
                        if (out != null) {
                            // The bitmap is re-encoded in the format matching the chosen MIME
                            // type, so a PNG source saved under a .jpg name is stored as JPEG.
                            Bitmap.CompressFormat format = mimeType.equals("image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                            bitmap.compress(format, 100, out);
                        }
                    }
                    // true here means the row was created and the write block finished without
                    // throwing.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method returns false; this includes a
            // NullPointerException from a null base64Data or filename.
            e.printStackTrace();
        }
        return false;
    }
}
