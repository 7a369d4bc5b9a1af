package com.ixmelia.raldafen.challenger.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixmelia.raldafen.challenger.model.WatchModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the face's image sets by name. A set is the typed array resource of that name; each image
 * is decoded once, scaled from the 480-unit design to the screen, and kept until the face resets
 * the cache.
 */
public class ImageUtil {
    private static final ImageUtil instance = new ImageUtil();

    private final Map<String, Bitmap> cache = new HashMap<>();
    private Resources resources;
    private String packageName;

    private ImageUtil() {
    }

    public static ImageUtil get() {
        return instance;
    }

    /**
     * Called when the screen size is known; earlier images were scaled for another size.
     */
    public void init(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
        cache.clear();
    }

    /**
     * Returns null for an index the set does not have.
     */
    public Bitmap getBitmap(String setName, int index) {
        String key = setName + "/" + index;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = load(setName, index);
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap load(String setName, int index) {
        int arrayId = resources.getIdentifier(setName, "array", packageName);
        TypedArray images = resources.obtainTypedArray(arrayId);
        try {
            if (index < 0 || index >= images.length()) {
                return null;
            }
            Bitmap original = BitmapFactory.decodeResource(resources, images.getResourceId(index, 0));
            float scale = WatchModel.get().getScale();
            if (original == null || scale == 1f) {
                return original;
            }
            return Bitmap.createScaledBitmap(original, Math.max(1, Math.round(original.getWidth() * scale)),
                    Math.max(1, Math.round(original.getHeight() * scale)), true);
        } finally {
            images.recycle();
        }
    }
}
