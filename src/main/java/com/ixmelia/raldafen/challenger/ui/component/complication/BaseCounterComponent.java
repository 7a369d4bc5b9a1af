/*
 * Base for complications that show a single integer counter. Each subclass supplies a title, a
 * value and an optional icon bitmap. When the icon exists it is drawn centred left of the slot
 * position; otherwise the title text is drawn above. In both cases the value is drawn below.
 * Ambient mode draws the same content as interactive mode, and ambient or color changes retint the
 * text and icon paints.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public abstract class BaseCounterComponent extends BaseComponent {

  public abstract String getTitle();
  public abstract int getValue();
  protected abstract Bitmap getCounterBitmap();

  private Paint textPaint = new Paint();
  private Paint titlePaint;
  private Paint iconPaint;
  private Position position;

  /**
   * Reused for the title and then the value on every frame, so drawing builds no new builder.
   */
  private StringBuilder sbValue = new StringBuilder();

  private Bitmap counterBitmap;

  public BaseCounterComponent(Context context, ComplicationPosition complicationPosition) {
    super(context, complicationPosition);
    // getCounterBitmap runs here, inside the superclass constructor chain, before any subclass
    // field initializers run, so implementations must not rely on their own instance fields. A
    // null result switches the component to title text permanently.
    counterBitmap = getCounterBitmap();
  }

  @Override
  public void initComponent(Position position) {
    Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
    this.position = position;

    textPaint.setTypeface(primaryTypeface);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(getScaledSize(30));
    textPaint.setAntiAlias(true);

    iconPaint = new Paint();
    iconPaint.setAntiAlias(true);

    titlePaint = new Paint(textPaint);
    titlePaint.setTextSize(getScaledSize(30));

    onColorChange(false);
  }

  @Override
  protected void drawAmbientMode(Canvas canvas, Object... data) {
    // Both branches end in drawCounterData, so ambient output matches interactive output whether
    // or not full ambient is on.
    if (ConfigData.get().fullAmbient) {
      drawInteractiveMode(canvas, data);
      return;
    }

    drawCounterData(canvas);
  }

  @Override
  protected void drawInteractiveMode(Canvas canvas, Object... data) {
    drawCounterData(canvas);
  }

  @Override
  public void onAmbientModeChange(boolean inAmbientMode) {
    super.onAmbientModeChange(inAmbientMode);
    switchAntialias(inAmbientMode, textPaint);
    onColorChange(inAmbientMode);
  }

  @Override
  public void onColorChange(boolean isAmbient) {
    super.onColorChange(isAmbient);

    int textColor = getTextColor(isAmbient);
    textPaint.setColor(textColor);
    titlePaint.setColor(textColor);

    iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
  }

  private void drawCounterData(Canvas canvas) {
    if (showIcon()) {
      // Coordinates are scaled here because the no-scale draw is used. Subtracting half the
      // bitmap's pixel size centres the icon on the scaled point (x - 18, y).
      drawBitmapNoScale(
          canvas,
          counterBitmap,
          getScaledSize(position.getX() - 18) - (counterBitmap.getWidth() * 0.5f),
          getScaledSize(position.getY()) - (counterBitmap.getHeight() * 0.5f),
          iconPaint
      );
    } else {
      sbValue.setLength(0);
      sbValue.append(getTitle());

      // The title is drawn 28 right of and 15 above the slot position. The value below is drawn 12
      // right of and 13 below it.
      drawTextInCenterHorizontal(canvas, titlePaint, sbValue.toString(), position.getX() + 28, position.getY() - 15);
    }

    // The builder must be cleared again, or the value would be appended after the title text.
    sbValue.setLength(0);
    sbValue.append(getValue());
    drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(), position.getX() + 12, position.getY() + 13);
  }

  private boolean showIcon() {
    return counterBitmap != null;
  }

}
