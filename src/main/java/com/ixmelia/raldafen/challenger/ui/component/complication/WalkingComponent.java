/*
 * Draws the walking template: current walking duration against the walking goal, through
 * BaseFitComponent.drawFitData. The goal is stored in minutes and converted to milliseconds before
 * it is compared with the duration. Ambient mode shows the same data as interactive mode.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.time.TimeUtil;

import java.util.concurrent.TimeUnit;

public class WalkingComponent extends BaseFitComponent {

    public WalkingComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        // Both branches end in drawData, so ambient output matches interactive output.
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
        // A goal of 45 minutes becomes 2,700,000 ms before it is passed along.
        drawFitData(canvas, ConfigData.get().currentWalkingDuration,
                TimeUnit.MINUTES.toMillis(ConfigData.get().goalWalking), true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_walking);
    }

    @Override
    protected void setValue(float value) {
        // The value argument is not used; the text is formatted from the stored walking duration.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentWalkingDuration));
    }
}
