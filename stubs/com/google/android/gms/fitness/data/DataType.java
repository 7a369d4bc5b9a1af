/*
 * Stand-in for Google Fit's DataType: the recorded types the app reads and the aggregate type of
 * each.
 */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType(null, Field.FIELD_STEPS);
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType(null, Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType(null, Field.FIELD_CALORIES);
    /**
     * Only activity and duration here; the real summary type also carries a segment count field.
     */
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType(null, Field.FIELD_ACTIVITY, Field.FIELD_DURATION);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType(AGGREGATE_STEP_COUNT_DELTA, Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType(AGGREGATE_DISTANCE_DELTA, Field.FIELD_DISTANCE);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType(AGGREGATE_CALORIES_EXPENDED, Field.FIELD_CALORIES);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType(AGGREGATE_ACTIVITY_SUMMARY, Field.FIELD_ACTIVITY);

    private final DataType aggregate;
    private final List<Field> fields;

    private DataType(DataType aggregate, Field... fields) {
        this.aggregate = aggregate;
        this.fields = Arrays.asList(fields);
    }

    public static List<DataType> getAggregatesForInput(DataType inputDataType) {
        return inputDataType.aggregate != null ? Collections.singletonList(inputDataType.aggregate) : Collections.emptyList();
    }

    public List<Field> getFields() {
        return fields;
    }
}
