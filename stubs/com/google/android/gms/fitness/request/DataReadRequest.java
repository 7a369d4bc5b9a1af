/* Stand-in for Google Fit's DataReadRequest: data types aggregated into time buckets over a range. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> aggregated;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder builder) {
        aggregated = builder.aggregated;
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public List<DataType> getAggregatedDataTypes() {
        return aggregated;
    }

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> aggregated = new ArrayList<>();
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataType inputDataType) {
            aggregated.add(inputDataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        /**
         * Nothing is checked here; the real builder throws when no data type or no valid time
         * range was set.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
