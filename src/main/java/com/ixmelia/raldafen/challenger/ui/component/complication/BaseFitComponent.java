/*
 * Base for fitness-goal complications such as biking and calories. Each one shows a title, a
 * formatted current value and progress toward a goal. initComponent stores the slot position and
 * builds the text and progress paints. Subclasses then call drawFitData with the current value and
 * goal. That method asks the subclass, through setValue, to append its formatted value into
 * sbValue, draws progress either as a line or as images, and writes the title above and the value
 * below the position.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public abstract class BaseFitComponent extends BaseComponent {

    /**
     * Shared with subclasses: drawFitData clears it and setValue appends into it, so subclasses
     * must append rather than replace.
     */
    protected StringBuilder sbValue = new StringBuilder();

    protected abstract String getTitle();
    /**
     * Expected to append the display text for the value to sbValue; drawFitData draws whatever
     * ends up there.
     */
    protected abstract void setValue(float value);

    private Paint textPaint;
    private Paint textValuePaint;
    private Paint textTitlePaint;
    private Paint progressGoalsPaint;
    private Paint progressValuePaint;
    private Paint iconPaint;
    private Paint basePaint;


    private Position position;

    public BaseFitComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position position) {
        Typeface thirdTypeface = WatchModel.get().getThirdTypeface();

        this.position = position;

        textPaint = new Paint();
        textPaint.setTypeface(thirdTypeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(30));
        textPaint.setAntiAlias(true);

        textValuePaint = new Paint(textPaint);

        textTitlePaint = new Paint(textPaint);
        textTitlePaint.setTypeface(thirdTypeface);
        textTitlePaint.setTextSize(getScaledSize(23));

        progressGoalsPaint = new Paint();
        progressGoalsPaint.setAntiAlias(true);
        progressGoalsPaint.setDither(true);
        progressGoalsPaint.setFilterBitmap(true);
        // Goal track stroke is 8 scaled units and the value stroke is 4, so the value line sits
        // inside the thicker goal line.
        progressGoalsPaint.setStrokeWidth(getScaledSize(8));

        progressValuePaint = new Paint(progressGoalsPaint);
        progressValuePaint.setStrokeWidth(getScaledSize(4));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);

        // Must come after every paint is created, because onColorChange sets colors on all the
        // progress and text paints.
        onColorChange(false);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, textPaint, textTitlePaint, textValuePaint, complicationBgPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        final int textColor = getTextColor(isAmbient);
        final int bgColor = getBgColor(isAmbient);

        textPaint.setColor(textColor);
        textTitlePaint.setColor(textColor);
        textValuePaint.setColor(textColor);
        // The goal track uses the text color and the progress value uses the background color, so
        // progress reads as a contrasting line over the track.
        progressGoalsPaint.setColor(textColor);

        progressValuePaint.setColor(bgColor);
    }

    /**
     * Call only after initComponent, since position and the paints are set there.
     */
    void drawFitData(Canvas canvas, float value, float maxGoal, boolean drawAsLine) {
        sbValue.setLength(0);
        setValue(value);

        final float percent = ((value / maxGoal) * 100);
        // Progress images get a percentage capped at 100. For example, 1200 against a goal of 1000
        // gives 120, which is drawn as 100. The line variant instead receives the raw value and
        // goal.
        final float percentToShow = (percent > 100) ? 100 : percent;

        if (drawAsLine) {
            drawProgressAsLine(canvas, progressGoalsPaint, progressValuePaint, position, value, maxGoal);
        } else {
            drawProgressImages(canvas, progressValuePaint, position.getX(), position.getY(), percentToShow);
        }

        // Title is drawn 15 above the slot position and the value 15 below it, both centred
        // horizontally on x.
        drawTextInCenterHorizontal(canvas, textTitlePaint, getTitle(), position.getX(), position.getY() - 15);
        drawTextInCenterHorizontal(canvas, textValuePaint, sbValue.toString(), position.getX(), position.getY() + 15);
    }

}
