/*
 * Shows the current calories as a fit complication with a progress line toward the calorie goal.
 * Ambient and interactive modes draw the same data.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class CaloriesComponent extends BaseFitComponent {

  public CaloriesComponent(Context context, ComplicationPosition complicationPosition) {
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
    drawFitData(canvas, ConfigData.get().currentCalories, ConfigData.get().goalCalories, true);
  }

  @Override
  protected String getTitle() {
    return context.getString(R.string.title_calories);
  }

  @Override
  protected void setValue(float value) {
    // Reads the stored calories rather than the argument and truncates the fraction, so 152.7 is
    // shown as 152.
    sbValue.append(Float.valueOf(ConfigData.get().currentCalories).intValue());
  }

}
