package com.ixmelia.raldafen.challenger.common;

import android.content.Context;

import com.ixmelia.raldafen.challenger.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the WatchModel of a screen and gives the layout positions, read by init from the
 * old_face_positions resource ("key,x,y" in design units).
 */
public class WatchModelUtil {

    /**
     * Width and height of the design grid.
     */
    private static final float DESIGN_SIZE = 320f;

    private static final Map<String, TranslatePosition> positions = new HashMap<>();

    private WatchModelUtil() {
    }

    public static void init(Context context) {
        for (String entry : context.getResources().getStringArray(R.array.old_face_positions)) {
            String[] parts = entry.split(",");
            positions.put(parts[0], new TranslatePosition(Float.parseFloat(parts[1]), Float.parseFloat(parts[2])));
        }
    }

    public static WatchModel getWatchModel(int width, int height, boolean isRound) {
        return new WatchModel(width / DESIGN_SIZE, height / DESIGN_SIZE);
    }

    /**
     * One layout serves every screen shape, so the model is not consulted.
     */
    public static TranslatePosition getPosition(WatchModel watchModel, String key) {
        TranslatePosition position = positions.get(key);
        if (position == null) {
            throw new IllegalArgumentException("No position " + key);
        }
        return position;
    }
}
