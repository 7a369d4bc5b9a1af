/*
 * Shows the biking duration as a fit complication drawn with a progress line. Ambient and
 * interactive modes draw the same data.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.time.TimeUtil;

import java.util.concurrent.TimeUnit;

public class BikingComponent extends BaseFitComponent {

  public BikingComponent(Context context, ComplicationPosition complicationPosition) {
    super(context, complicationPosition);
  }

  @Override
  protected void drawAmbientMode(Canvas canvas, Object... data) {
    if (ConfigData.get().fullAmbient) {
      drawInteractiveMode(canvas, data);
      return;
    }

    drawData(canvas);
  }

  @Override
  protected void drawInteractiveMode(Canvas canvas, Object... data) {
    drawData(canvas);
  }

  private void drawData(Canvas canvas) {
    // The goal is configured in minutes and converted to milliseconds to match the duration. For
    // example, a 30 minute goal becomes 1,800,000.
    drawFitData(canvas, ConfigData.get().currentBikingDuration, TimeUnit.MINUTES.toMillis(ConfigData.get().goalBiking), true);
  }

  @Override
  protected String getTitle() {
    return context.getString(R.string.title_bike);
  }

  @Override
  protected void setValue(float value) {
      // Ignores the float argument and formats the stored duration directly.
      sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentBikingDuration));
  }

}
