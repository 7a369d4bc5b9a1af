/*
 * Draws the steps template: the current step count against the step goal, through
 * BaseFitComponent.drawFitData, with the same output in ambient and interactive mode.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class StepsComponent extends BaseFitComponent {

    public StepsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);

    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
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
        // Steps and the goal are passed as counts, with no unit conversion as in the timed
        // templates.
        drawFitData(canvas, ConfigData.get().currentSteps, ConfigData.get().goalSteps, true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_steps);
    }

    @Override
    protected void setValue(float value) {
        // The cast drops the fraction, so 1234.9 steps shows as 1234.
        sbValue.append((int) value);
    }
}
