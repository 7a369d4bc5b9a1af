/*
 * Stand-in for Google Fit's HistoryClient. The history is the data points recorded on this device
 * (by its sensors; a test or the start command records them as they would). A read aggregates them
 * into buckets of the requested length: each bucket sums each data type's values that start in it,
 * and an activity summary sums the segments' durations per activity.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    static final List<DataPoint> recorded = new ArrayList<>();

    HistoryClient() {
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += request.getBucketDuration(TimeUnit.MILLISECONDS)) {
            long bucketEnd = Math.min(start + request.getBucketDuration(TimeUnit.MILLISECONDS), end);
            List<DataSet> dataSets = new ArrayList<>();
            for (DataType type : request.getAggregatedDataTypes()) {
                dataSets.add(aggregate(type, start, bucketEnd));
            }
            buckets.add(new Bucket(start, dataSets));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    private static DataSet aggregate(DataType type, long start, long end) {
        boolean segments = type == DataType.TYPE_ACTIVITY_SEGMENT;
        Map<String, Float> sums = new LinkedHashMap<>();
        for (DataPoint point : recorded) {
            long time = point.getStartTime(TimeUnit.MILLISECONDS);
            if (point.getDataType() == type && time >= start && time < end) {
                float value = segments ? point.getEndTime(TimeUnit.MILLISECONDS) - time : point.getValue(type.getFields().get(0)).asFloat();
                sums.merge(segments ? point.getValue(Field.FIELD_ACTIVITY).asActivity() : "", value, Float::sum);
            }
        }
        DataType aggregateType = DataType.getAggregatesForInput(type).get(0);
        List<DataPoint> points = new ArrayList<>();
        for (Map.Entry<String, Float> sum : sums.entrySet()) {
            DataPoint point = new DataPoint(aggregateType, start, end);
            if (segments) {
                point.getValue(Field.FIELD_ACTIVITY).setActivity(sum.getKey());
                point.getValue(Field.FIELD_DURATION).setInt(Math.round(sum.getValue()));
            } else {
                point.getValue(type.getFields().get(0)).setFloat(sum.getValue());
            }
            points.add(point);
        }
        return new DataSet(aggregateType, points);
    }
}
