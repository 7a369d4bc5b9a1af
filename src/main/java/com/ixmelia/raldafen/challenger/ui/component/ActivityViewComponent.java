/*
 * Draws a bar chart of the daily fitness summaries for the selected view option, or a centered
 * notice when there is nothing to show. onUpdate calls reloadData, which picks a title for the
 * option and then rebuilds the chart values. initBarChartData chooses one builder per option, and
 * that builder turns each daily summary from ConfigData into one BarData keyed 0, 1, 2 in order.
 * initComponent must run before any drawing or color change, since it creates the paint and chart
 * view those use. Ambient mode draws nothing.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.BarData;
import com.ixmelia.raldafen.shared.fit.ActivitiesData;
import com.ixmelia.raldafen.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.DistanceUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;
import com.ixmelia.raldafen.shared.time.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class ActivityViewComponent extends BaseComponent {

    private BarChartView mBarChartView;
    private String title;
    private Paint noValuePaint;
    /**
     * Filled from a string resource in initComponent, then drawn and measured for centering when
     * no data exists.
     */
    private StringBuilder noValueText = new StringBuilder();

    /**
     * A reused result buffer that the steps, calories and activity builders clear first, so each
     * new build overwrites the array returned by the previous one.
     */
    SparseArray<BarData> data = new SparseArray<>();

    public ActivityViewComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        noValuePaint = new Paint();
        noValuePaint.setAntiAlias(true);
        // Text size scales with the watch model; for example, a scale of 0.5 gives 19 px.
        float textSize = 38f * WatchModel.get().getScale();
        noValuePaint.setTextSize(textSize);
        noValuePaint.setColor(Color.WHITE);
        noValueText.append(context.getString(R.string.title_no_activities));

        mBarChartView = new BarChartView(true);

        // Runs last because onColorChange dereferences both noValuePaint and mBarChartView.
        onColorChange(false);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {

        // For the empty state, the canvas is shifted left by getHalfTextLength so the text drawn
        // at the center point sits centered. The save and restore calls keep that shift out of
        // later drawing.
        if (!hasActivities()) {
            canvas.save();
            canvas.translate(0 - getHalfTextLength(noValuePaint, noValueText.toString()), 0f);
            canvas.drawText(noValueText.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), noValuePaint);
            canvas.restore();
        } else {
            mBarChartView.onDraw(canvas);
        }
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {
    }

    /**
     * Returns true only when a summary exists and holds data of the kind the current option shows.
     * An option with no case here returns false, so the notice is drawn.
     */
    private boolean hasActivities() {

        switch (ConfigData.get().viewOption) {
            case STEPS:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasSteps()) {
                    return false;
                }
                break;
            case CALORIES:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasCalories()) {
                    return false;
                }
                break;
            case DISTANCE:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasDistances()) {
                    return false;
                }
                break;
            case ACTIVITY_WALKING:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasActivity("walking")) {
                    return false;
                }
                break;
            case ACTIVITY_RUNNING:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasActivity("running")) {
                    return false;
                }
                break;
            case ACTIVITY_BIKING:
                if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasActivity("biking")) {
                    return false;
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Builds values for the current option and passes them, with the title set by reloadData, to
     * the chart. Only the distance view uses decimals. An option with no case leaves values null.
     */
    private void initBarChartData() {

        SparseArray<BarData> values = null;

        switch (ConfigData.get().viewOption) {
            case STEPS:
                values = getStepsData();
                mBarChartView.setUseDecimals(false);
                break;
            case CALORIES:
                values = getCaloriesData();
                mBarChartView.setUseDecimals(false);
                break;
            case DISTANCE:
                values = getDistanceData();
                mBarChartView.setUseDecimals(true);
                break;
            case ACTIVITY_WALKING:
                values = getActivityWalkingData();
                mBarChartView.setUseDecimals(false);
                break;
            case ACTIVITY_RUNNING:
                values = getActivityRunningData();
                mBarChartView.setUseDecimals(false);
                break;
            case ACTIVITY_BIKING:
                values = getActivityBikingData();
                mBarChartView.setUseDecimals(false);
                break;
        }

        mBarChartView.init(values, title);
        // The interactive text color is reapplied after init.
        int color = getTextColor(false);
        mBarChartView.setColor(color);
    }

    /**
     * Sets the title before building data, because initBarChartData passes it to the chart. An
     * option with no case keeps the previous title.
     */
    public void reloadData() {
        switch (ConfigData.get().viewOption) {
            case STEPS:
                title = context.getString(R.string.title_steps);
                break;
            case CALORIES:
                title = context.getString(R.string.title_calories);
                break;
            case DISTANCE:
                title = context.getString(R.string.title_distance);
                break;
            case ACTIVITY_WALKING:
                title = context.getString(R.string.title_walking);
                break;
            case ACTIVITY_RUNNING:
                title = context.getString(R.string.title_running);
                break;
            case ACTIVITY_BIKING:
                title = context.getString(R.string.title_biking);
                break;
        }

        mBarChartView.setTitle(title);

        initBarChartData();
    }

    /**
     * Only the main text color is applied, to both the notice paint and the chart.
     */
    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        int bgColor = getBgColor(ambientMode);
        int mainColor = getTextColor(ambientMode);

        noValuePaint.setColor(mainColor);
        mBarChartView.setColor(mainColor);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Chart data is rebuilt on every update, then the interactive text color is reapplied.
        reloadData();

        int color = getTextColor(false);
        mBarChartView.setColor(color);
    }

    private SparseArray<BarData> getActivityBikingData() {
        return getActivityData("biking");
    }

    private SparseArray<BarData> getActivityRunningData() {
        return getActivityData("running");
    }

    private SparseArray<BarData> getActivityWalkingData() {
        return getActivityData("walking");
    }

    /**
     * Builds one bar per daily summary. The value is that day's duration for the named activity,
     * and the text comes from formatTimeUnit. A day without the activity gets value 0 and null
     * text, and when a day lists the activity more than once, the last match wins.
     */
    private SparseArray<BarData> getActivityData(String activityName) {

        data.clear();

        // Without a summary or any entry of this activity, the cleared, empty buffer is returned.
        if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasActivity(activityName)) {
            return data;
        }

        int counter = 0;

        // One Calendar instance is reused for every week-name lookup in the loop.
        Calendar calendar = Calendar.getInstance();

        for (DailyFitnessDataSummary item : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
            String weekDay = TimeUtil.getWeekName(item.getStartTime(), calendar);
            List<ActivitiesData> activities = item.getActivities();

            float value = 0;
            String text = null;

            // This loop variable hides the data field, so inside the loop data means the activity
            // entry.
            for (ActivitiesData data : activities) {
                if (data.getType().equals(activityName)) {
                    value = data.getValue();
                    // The float duration is cast to long before formatting, which drops any
                    // fraction.
                    text = TimeUtil.formatTimeUnit((long) data.getValue());
                }
            }

            // counter is both the bar index and the key, so bars keep summary order; for example,
            // three days give keys 0, 1 and 2.
            BarData barData = new BarData(value, text, counter, weekDay, "");
            data.put(counter, barData);
            counter++;
        }

        return data;
    }

    /**
     * Builds one bar per day with the whole step count, using 0 for a day without a steps record.
     */
    private SparseArray<BarData> getStepsData() {
        data.clear();

        if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasSteps()) {
            return data;
        }

        int counter = 0;

        for (DailyFitnessDataSummary item : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
            String weekDay = TimeUtil.getWeekName(item.getStartTime(), Calendar.getInstance());
            int steps = item.getSteps() != null ? item.getSteps().getStepsCount() : 0;
            BarData barData = new BarData(steps, null, counter, weekDay, "");
            data.put(counter, barData);
            counter++;
        }

        return data;
    }

    /**
     * Follows the same pattern as steps with each day's calories, using 0 when the record is
     * missing.
     */
    private SparseArray<BarData> getCaloriesData() {

        data.clear();

        if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasCalories()) {
            return data;
        }

        int counter = 0;

        for (DailyFitnessDataSummary item : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
            String weekDay = TimeUtil.getWeekName(item.getStartTime(), Calendar.getInstance());
            float calories = item.getCalories() != null ? item.getCalories().getCalories() : 0;

            BarData barData = new BarData(calories, null, counter, weekDay, "");
            data.put(counter, barData);
            counter++;
        }

        return data;
    }

    /**
     * Converts each day's distance to km or miles and fills a new array instead of the shared
     * buffer. The early return still hands back the shared buffer, emptied.
     */
    private SparseArray<BarData> getDistanceData() {

        data.clear();

        if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasDistances()) {
            return data;
        }

        SparseArray<BarData> dist = new SparseArray<>();

        int counter = 0;

        Calendar calendar = Calendar.getInstance();

        // Km is chosen only when the stored unit string equals DistanceUnit.KM's string; any other
        // value selects miles.
        boolean convertInKm = ConfigData.get().distanceUnit.equals(DistanceUnit.KM.toString());

        String distUnit = convertInKm ? "km" : "miles";
        // This runs after reloadData's setTitle call and before init receives the plain title.
        mBarChartView.setTitle("Distance in " + distUnit);

        for (DailyFitnessDataSummary item : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
            String weekDay = TimeUtil.getWeekName(item.getStartTime(), calendar);
            float distance = item.getDistance() != null ? item.getDistance().getDistance() : 0;

            float convertedVal = convertInKm ? DistanceUtil.convertDistanceInKm(distance) : DistanceUtil.convertDistanceInMiles(distance);

            BarData barData = new BarData(convertedVal, null, counter, weekDay, "");
            dist.put(counter, barData);
            counter++;
        }

        return dist;
    }
}
