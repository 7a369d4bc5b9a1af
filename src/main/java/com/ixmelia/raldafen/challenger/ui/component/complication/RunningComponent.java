/*
 * Draws the running template: current running duration against the running goal, drawn through
 * BaseFitComponent.drawFitData. The goal is stored in minutes and converted to milliseconds so
 * that it can be compared with the current duration. Ambient mode shows the same data as
 * interactive mode.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.time.TimeUtil;

import java.util.concurrent.TimeUnit;

/**
 * Displays data for running template.
 */
public class RunningComponent extends BaseFitComponent {

    public RunningComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        // Both branches end in drawData, so ambient output matches interactive output whether or
        // not full ambient is on.
        if (ConfigData.get().fullAmbient)
            drawInteractiveMode(canvas, objects);
        else
            drawData(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // A goal of 30 minutes becomes 1,800,000 ms before it is passed along.
        drawFitData(canvas, ConfigData.get().currentRunningDuration,
                TimeUnit.MINUTES.toMillis(ConfigData.get().goalRunning), true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_run);
    }

    @Override
    protected void setValue(float value) {
        // The value argument is not used; the text is formatted from the stored running duration.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentRunningDuration));
    }
}
