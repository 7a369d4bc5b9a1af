package com.ixmelia.raldafen.shared.fit.service;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.ixmelia.raldafen.shared.fit.ActivitiesData;
import com.ixmelia.raldafen.shared.fit.CaloriesData;
import com.ixmelia.raldafen.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.DistanceData;
import com.ixmelia.raldafen.shared.fit.FitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.StepsData;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.util.Sender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Brings Google Fit data to the watch. On the watch it asks the phone for it; on the phone it
 * reads the Fit history and sends it. Each app gives its context when it starts.
 */
public class GoogleFitUpdateService {
    private static final String TAG = "GoogleFitUpdateService";
    private static final int MONTH_DAYS = 30;
    private static Context wearContext;
    private static Context phoneContext;

    public static void setWearContext(Context context) {
        wearContext = context.getApplicationContext();
    }

    /**
     * The phone app gives its context when it starts.
     */
    public static void setPhoneContext(Context context) {
        phoneContext = context.getApplicationContext();
    }

    /**
     * On the phone: reads the last month of the signed-in account's Fit history, one summary a
     * day, and sends it to the watch on GOOGLE_FIT_DATA_PATH. Without a signed-in Google account
     * there is no Fit data to bring to the watch.
     */
    public static void startServiceFromPhone() {
        final Context context = phoneContext;
        GoogleSignInAccount account = context != null ? GoogleSignIn.getLastSignedInAccount(context) : null;
        if (account == null) {
            Log.d(TAG, "No Google account signed in for Fit");
            return;
        }
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.add(Calendar.DAY_OF_YEAR, 1 - MONTH_DAYS);
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_DISTANCE_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(from.getTimeInMillis(), System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();
        Fitness.getHistoryClient(context, account).readData(request).addOnSuccessListener(response -> {
            List<DailyFitnessDataSummary> days = new ArrayList<>();
            for (Bucket bucket : response.getBuckets()) {
                days.add(daySummary(bucket));
            }
            DataMap dataMap = new DataMap();
            dataMap.putString(ConstantsDataUtil.KEY_FIT_DATA, new Gson().toJson(new FitnessDataSummary(days)));
            Sender.sendDataMap(context, CommonConstants.GOOGLE_FIT_DATA_PATH, dataMap);
        });
    }

    /**
     * A day's totals; a kind of data the day has none of stays null.
     */
    private static DailyFitnessDataSummary daySummary(Bucket bucket) {
        List<ActivitiesData> activities = new ArrayList<>();
        for (DataPoint point : bucket.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY).getDataPoints()) {
            activities.add(new ActivitiesData(point.getValue(Field.FIELD_ACTIVITY).asActivity(), point.getValue(Field.FIELD_DURATION).asInt()));
        }
        DataPoint steps = total(bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA));
        DataPoint calories = total(bucket.getDataSet(DataType.AGGREGATE_CALORIES_EXPENDED));
        DataPoint distance = total(bucket.getDataSet(DataType.AGGREGATE_DISTANCE_DELTA));
        return new DailyFitnessDataSummary(bucket.getStartTime(TimeUnit.MILLISECONDS), activities,
                steps != null ? new StepsData(steps.getValue(Field.FIELD_STEPS).asInt()) : null,
                calories != null ? new CaloriesData(calories.getValue(Field.FIELD_CALORIES).asFloat()) : null,
                distance != null ? new DistanceData(distance.getValue(Field.FIELD_DISTANCE).asFloat()) : null);
    }

    /**
     * An aggregate data set holds one point for the whole bucket, or none.
     */
    private static DataPoint total(DataSet dataSet) {
        return dataSet.getDataPoints().isEmpty() ? null : dataSet.getDataPoints().get(0);
    }

    public static void startServiceFromWear() {
        if (wearContext != null) {
            Sender.sendRequest(wearContext, CommonConstants.REQUEST_GOOGLE_FIT_PATH);
        }
    }
}
