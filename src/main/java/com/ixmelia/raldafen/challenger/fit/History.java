/*
 * Builds a Google Fit aggregate request for step deltas, bucketed by day, over the seven calendar
 * days ending at the given date. It waits for the answer and turns each bucket into a StepHistory
 * of its start time and summed steps. It then reports the number of days read through the Display.
 */
package com.ixmelia.raldafen.challenger.fit;

import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Tasks;
import com.raldafen.watch.lib.common.StepHistory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Reads the daily step history from Google Fit.
 */
public class History {
    private static final int DAYS = 7;

    private final HistoryClient client;
    private final Display display;

    public History(HistoryClient client, Display display) {
        this.client = client;
        this.display = display;
    }

    /**
     * The steps of each day of the week up to the date, oldest first, one entry a day (0 for a
     * day without steps). Waits for Google Fit's answer, so it runs off the main thread.
     */
    public List<StepHistory> readStepsDaily(Date date) throws ExecutionException, InterruptedException {
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // This is midnight of the date's day in the default time zone, moved back six days, so the
        // range holds seven calendar days. A date at 15:30 gives a start at 00:00 six days earlier
        // and a last, partial day ending at 15:30.
        from.add(Calendar.DAY_OF_YEAR, 1 - DAYS);
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(from.getTimeInMillis(), date.getTime(), TimeUnit.MILLISECONDS)
                .build();
        // Tasks.await blocks until the read finishes and throws ExecutionException when the read
        // fails, which passes on to the caller.
        DataReadResponse response = Tasks.await(client.readData(request));
        List<StepHistory> days = new ArrayList<>();
        for (Bucket bucket : response.getBuckets()) {
            int steps = 0;
            for (DataPoint point : bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA).getDataPoints()) {
                // Sums every point in the bucket's aggregate data set, so a bucket with no points
                // keeps 0.
                steps += point.getValue(Field.FIELD_STEPS).asInt();
            }
            days.add(new StepHistory(bucket.getStartTime(TimeUnit.MILLISECONDS), steps));
        }
        display.show("Read the steps of " + days.size() + " days");
        return days;
    }
}
