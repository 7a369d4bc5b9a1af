package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

/**
 * Test code only: records fitness data into the Fit history, as the device's sensors would.
 */
public final class DeviceFitness {
    private DeviceFitness() {
    }

    /** A value of a delta type (steps, metres, calories) from start to end. */
    public static void record(DataType type, long start, long end, float value) {
        DataPoint point = new DataPoint(type, start, end);
        point.getValue(type.getFields().get(0)).setFloat(value);
        HistoryClient.recorded.add(point);
    }

    /** A segment of an activity ("walking", "running", "biking"). */
    public static void recordActivity(String activity, long start, long end) {
        DataPoint point = new DataPoint(DataType.TYPE_ACTIVITY_SEGMENT, start, end);
        point.getValue(Field.FIELD_ACTIVITY).setActivity(activity);
        HistoryClient.recorded.add(point);
    }

    public static void clear() {
        HistoryClient.recorded.clear();
    }
}
