package com.ixmelia.raldafen.shared.bitmap;

import android.graphics.Bitmap;

public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Recycles each bitmap that is not null and not yet recycled.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
