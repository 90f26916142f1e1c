package com.fensadex.ycai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Avatar for a user without a picture: a round bitmap with the name's first character.
 */
public class AvatarUtil {

    /**
     * size is in dp; the bitmap is size dp wide and high on the context's screen.
     */
    public static Bitmap generateAvatar(Context context, String name, int size) {
        int px = (int) (size * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1C50F7"));
        canvas.drawCircle(px / 2f, px / 2f, px / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(px / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(name.substring(0, 1), px / 2f, px / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }
}
