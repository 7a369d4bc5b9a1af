/*
 * Shows the current distance from ConfigData against goalDistance through the inherited
 * drawFitData. The value is converted to kilometres or miles according to ConfigData.distanceUnit.
 * setValue supplies the same value as text with a unit suffix.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.fit.DistanceUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;

public class DistanceComponent extends BaseFitComponent {
    public DistanceComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {
        // Both branches end in drawData, so the ambient output matches the interactive output.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, componentData);
        } else {
            drawData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {

        float distance;

        // Any distanceUnit other than the KM enum name, including null, selects miles.
        boolean isKm = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);

        if (isKm) distance = DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance);
        else distance = DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);

        drawFitData(canvas, distance, ConfigData.get().goalDistance, true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_distance);
    }

    @Override
    protected void setValue(float value) {

        boolean isKm = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
        float distance = ConfigData.get().currentDistance;
        float distanceValue = isKm ? DistanceUtil.convertDistanceInKm(distance) : DistanceUtil.convertDistanceInMiles(distance);

        // sbValue comes from the base class. The converted float is appended, followed by "km" or
        // "mi"; for example, 3.5 in kilometres gives "3.5 km".
        sbValue
                .append(distanceValue)
                .append(" ")
                .append(isKm ? "km" : "mi");
    }
}
