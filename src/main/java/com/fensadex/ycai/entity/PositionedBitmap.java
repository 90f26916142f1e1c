/*
 * Links a bitmap to the message it came from, with isRight marking which side it goes on.
 */
package com.fensadex.ycai.entity;

import android.graphics.Bitmap;

public class PositionedBitmap {
    public Bitmap bitmap;
    public boolean isRight;
    public Msg sourceMsg;

    public PositionedBitmap(Bitmap bitmap, boolean isRight, Msg sourceMsg) {
        this.bitmap = bitmap;
        this.isRight = isRight;
        this.sourceMsg = sourceMsg;
    }

    public Msg getSourceMsg() {
        return sourceMsg;
    }
}
