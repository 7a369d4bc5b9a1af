/*
 * Caches the latest complication data for each watch face complication id in one shared instance.
 * An update overwrites the entry for its id, a lookup returns null for an id that was never
 * updated, and resetData empties the cache.
 */
package com.ixmelia.raldafen.challenger.util;

import android.support.wearable.complications.ComplicationData;
import android.util.SparseArray;

public class ComplicationDataUtil {
    private static ComplicationDataUtil instance = new ComplicationDataUtil();
    public transient SparseArray<ComplicationData> activeComplicationDataSparseArray = new SparseArray<>();

    public ComplicationData getComplicationData(int watchFaceComplicationId) {
        return activeComplicationDataSparseArray.get(watchFaceComplicationId);
    }

    public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
        activeComplicationDataSparseArray.put(watchFaceComplicationId, complicationData);
    }

    public void resetData() {
        activeComplicationDataSparseArray.clear();
    }

    public static ComplicationDataUtil get() {
        return instance;
    }
}
