package com.ixmelia.raldafen.challenger.common.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Loads, scales and frees the face's image sets. Sets are changed in place, because the components
 * keep the same SparseArray instances.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Decodes every drawable of a typed array resource, in array order.
     */
    public static Bitmap[] loadBitmaps(int arrayResId, Resources resources) {
        TypedArray ids = resources.obtainTypedArray(arrayResId);
        Bitmap[] bitmaps = new Bitmap[ids.length()];
        for (int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(resources, ids.getResourceId(i, 0));
        }
        ids.recycle();
        return bitmaps;
    }

    public static void scaleBitmaps(SparseArray<Bitmap> bitmaps, float scale) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            bitmaps.setValueAt(i, Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true));
        }
    }

    public static void recycleBitmaps(SparseArray<Bitmap> bitmaps) {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        bitmaps.clear();
    }
}
